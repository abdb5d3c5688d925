/*
 * The background step always returns an empty array, and the post-execute step only calls the base
 * class.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

public class GetFootnoteTask extends AsyncTask<String, Void, String[]> {
    @Override
    protected void onPostExecute(String[] strings) {
        super.onPostExecute(strings);
    }

    @Override
    protected String[] doInBackground(String... strings) {
        return new String[0];
    }
}
