/*
 * Runs a text search on a pool thread. The second argument picks the Bible verse query or the
 * commentary query, and the unchanged list is delivered to a listener on the main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.database.LCDatabase;

import java.util.List;

public class SearchTaskFree extends AsyncTask<String,Void,List> {

    OnSearchComplete mContext;
    LCDatabase lcDatabase;
    List listResult;
    String searchString, searchIn;
    int getTransId;

    public SearchTaskFree(LCDatabase lcDatabase, OnSearchComplete context) {
        this.lcDatabase = lcDatabase;
        this.mContext = context;
    }

    @Override
    protected List doInBackground(String... strings) {

        searchString = strings[0];
        searchIn = strings[1];
        // Must parse as an integer even when the commentary branch ignores it; otherwise
        // NumberFormatException is thrown.
        getTransId = Integer.parseInt(strings[2]);

        // Has no default case: an unmatched value leaves listResult null, and that null is
        // delivered.
        switch (searchIn){
            case "Bible":
                listResult = lcDatabase.getVersesDao().joinSearchBibleFree(searchString,getTransId);
                break;
            case "Commentary":
                listResult = lcDatabase.getVersesDao().joinSearchCommentary(searchString);
                break;
        }

        return listResult;
    }

    @Override
    protected void onPostExecute(List arrayLists) {
        super.onPostExecute(arrayLists);
        mContext.onSearchComplete(arrayLists);
    }

    public interface OnSearchComplete{
        void onSearchComplete(List arrayLists);
    }
}
