/*
 * Outcome a dialog task reports; only OK makes the dialog open another one.
 */
package in.galnenor.lc.utils;

public enum DownloadStatus {
    OK,FAILURE
}
