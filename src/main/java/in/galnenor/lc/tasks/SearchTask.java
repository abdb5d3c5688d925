/*
 * Runs a text search on a pool thread. The second argument chooses the Bible verse query or the
 * commentary query, and the raw list goes to a listener on the main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.database.LCDatabase;

import java.util.List;

public class SearchTask extends AsyncTask<String,Void,List> {

    OnSearchComplete mContext;
    LCDatabase lcDatabase;
    List listResult;
    String searchString, searchIn;
    int getTransId;

    public SearchTask(LCDatabase lcDatabase,OnSearchComplete context) {
        this.lcDatabase = lcDatabase;
        this.mContext = context;
    }

    @Override
    protected List doInBackground(String... strings) {
        searchString = strings[0];
        searchIn = strings[1];
        // The third argument must be an integer string even for commentary searches, which never
        // use it; otherwise NumberFormatException is thrown.
        getTransId = Integer.parseInt(strings[2]);
        // Any value other than "Bible" or "Commentary" runs no query, so the task returns null.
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
