/*
 * Runs a concordance lookup for one search string on a background thread, then passes a string
 * form of the result to a callback on the main thread. The caller supplies the database and the
 * callback at construction, and the search string as the first execute argument.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Concordances;

public class ConcordanceTask extends AsyncTask<String, Void, String> {

    String searchString;
    LCDatabase lcDatabase;
    String searchIn;
    OnSearchComplete mContext;
    Concordances listResult;

    public interface OnSearchComplete {
        void onSearchComplete(String result);
    }

    public ConcordanceTask(LCDatabase lcDatabase, OnSearchComplete mContext) {
        this.lcDatabase = lcDatabase;
        this.mContext = mContext;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Only the first argument is read, so execute must be given at least one string.
        searchString = strings[0];
        listResult = lcDatabase.getConcordancesDao().getConcordances(searchString);

        String[] output = new String[7];
        Concordances concordances = lcDatabase.getConcordancesDao().getConcordances(searchString);
        if (concordances != null) {
            output[0] = concordances.getStrongWord();
            output[1] = concordances.getStrongDefinition();
            output[2] = concordances.getOriginal();
            output[3] = concordances.getPhonetic();
            output[4] = concordances.getOrigin();
            output[5] = concordances.getPartOfSpeech();
            output[6] = concordances.getTransliteration();
        }
        for (int i = 0; i < 7; i++) {
            if (output[i] == null || output[i].isEmpty() || output[i].contentEquals("NULL")) {
                output[i] = " ";
            }
        }

        // Concatenating with an empty string gives the result's toString text, or the text "null"
        // when the lookup returned null.
        return "" + listResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground, and the callback receives that string.
        mContext.onSearchComplete(result);
    }
}
