/*
 * Looks up a word in the concordance on a pool thread, using only the first argument, and passes
 * the resulting list to a listener on the main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.database.LCDatabase;

import java.util.List;

public class SearchWordTask extends AsyncTask<String,Void,List> {

    OnSearchComplete mContext;
    LCDatabase lcDatabase;
    List listResult;
    String searchString, searchIn;

    public SearchWordTask(LCDatabase lcDatabase,OnSearchComplete context) {
        this.lcDatabase = lcDatabase;
        this.mContext = context;
    }

    @Override
    protected List doInBackground(String... strings) {
        searchString = strings[0];
        // The list is kept in a field as well as returned.
        listResult = lcDatabase.getConcordancesDao().getStrongWord(searchString);
        return listResult;
    }

    @Override
    protected void onPostExecute(List arrayLists) {
        super.onPostExecute(arrayLists);
        // The listener gets the list with no null or empty check.
        mContext.onSearchComplete(arrayLists);
    }

    public interface OnSearchComplete{
        void onSearchComplete(List arrayLists);
    }
}
