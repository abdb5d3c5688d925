/*
 * Downloads FAQ entries as JSON and shows them in an expandable list, one group per entry with its
 * description as that group's only child. onCreate starts DownloadJson. Its onPreExecute shows the
 * blocking dialog, doInBackground fetches and parses into listDataHeader and listDataChild, and
 * onPostExecute dismisses the dialog and builds the adapter from those two fields. The fields are
 * written on the background thread and read on the UI thread only after the task has finished.
 */
package in.galnenor.lc.views;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.ExpandableListAdapter;
import in.galnenor.lc.adapters.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqActivity extends AppCompatActivity {

    ExpandableListAdapter listAdapter;
    ExpandableListView listView;
    /**
     * Keyed by FAQ title. If two entries share a title, put replaces the earlier list, so the
     * header shows twice but both groups show the later description.
     */
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    private ProgressDialog progressDialog;
    private static String faqUrl = "https://commentary.example/mobileapi/index.php/api/MobileFaqs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        progressDialog = new ProgressDialog(this);
        listView=(ExpandableListView)findViewById(R.id.faq_expandable);
        // execute runs onPreExecute on this thread before returning, so progressDialog must
        // already be created above.
        new DownloadJson().execute();
        Toolbar toolbar = findViewById(R.id.toolbar_faq);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
         if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
         toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * A download still running when the screen goes must not leave its dialog on the old window.
     */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }
    private class DownloadJson extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setTitle("Please Wait..");
            progressDialog.setMessage("Loading..");
            // Not cancelable, so the dialog stays up until onPostExecute or onDestroy dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            JsonParser sh =new JsonParser();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(faqUrl);
            Log.d("Response", String.valueOf(jsonStr));
            // On a null response the two fields are not assigned, so onPostExecute passes whatever
            // they held (null on a first run) to the adapter.
            if (jsonStr != null) {
                listDataHeader = new ArrayList<>();
                listDataChild = new HashMap<>();
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    JSONArray faq = obj.getJSONArray("data");
                    // Trace: data [{FaqTitle:"A", FaqDesc:"x"}] gives header ["A"] and child {"A":
                    // ["x"]}.
                    for (int i = 0; i < faq.length(); i++) {
                        JSONObject fAQ = faq.getJSONObject(i);
                        listDataHeader.add(fAQ.getString("FaqTitle"));
                        List<String> tempList = new ArrayList<>();
                        tempList.add(fAQ.getString("FaqDesc"));
                        Log.d("TAG DESC",tempList.toString());
                        // get(i) is the title added in this same pass, because each iteration adds
                        // exactly one header.
                        listDataChild.put(listDataHeader.get(i),tempList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Toasts must be shown on the UI thread
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Please Check internet Connection", Toast.LENGTH_SHORT).show());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            progressDialog.dismiss();
            /**
             * Updating parsed JSON data into ListView
             * */
            listAdapter = new ExpandableListAdapter(getApplicationContext(), listDataHeader, listDataChild);

            // setting list adapter
            listView.setAdapter(listAdapter);
        }

    }

}
