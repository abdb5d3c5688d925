/*
 * Lets a caller show or hide a progress indicator and read or set a show-LC flag.
 */
package in.galnenor.lc.interfaces;

public interface OnShowLC {
    void showProgress(boolean visible);

     boolean isShowLC();
    
     void setShowLC(boolean showLC);
}
