/*
 * Keeps the stored book introductions in step with a remote list. doInBackground reads the newest
 * stored date, turns it into a digits-only URL suffix and queues one GET through Volley. The
 * listener object must also be a Context, because it is cast to one to build the request queue.
 * sendResponse parses the JSON array, sorts the entries by date, updates rows whose book id
 * already exists and inserts the rest. It then posts one of three message texts back to the
 * listener.
 */
package in.galnenor.lc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.BookIntroductions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fetches book introductions newer than the latest stored date and inserts or updates them. The
 * outcome arrives later through the Volley listener, not through onPostExecute: the stored rows
 * are read and written on a pool thread, and the callback runs on the main thread.
 */
public class UpdateBookIntroductions extends AsyncTask<String, Void, Void> {

    private final OnUpdateComplete mCallback;
    private final LCDatabase lcDatabase;
    /**
     * The date suffix is appended to this field. AsyncTask runs an instance only once, so each
     * instance builds its URL only once.
     */
    private String url = "https://api.example/userssyncapi/api/GetPublishedBookIntro/";

    public UpdateBookIntroductions(OnUpdateComplete mCallback, LCDatabase lcDatabase) {
        this.mCallback = mCallback;
        this.lcDatabase = lcDatabase;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // A null result falls back to a fixed start value inside getDateCreated.
        String updatedDate = lcDatabase.getBookIntroductionsDao().getBIUpdatedDate();
        StringBuilder dateCreated = getDateCreated(updatedDate);
        url = url + dateCreated;
        // Throws ClassCastException unless the listener is a Context.
        RequestQueue requestQueue = Volley.newRequestQueue((Context) mCallback);

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, response -> {
                    // The one request is answered, so the queue's threads are stopped.
                    requestQueue.stop();
                    // An empty or null body is treated as no updates and reaches sendResponse with
                    // false.
                    if(response != null && !response.isEmpty()){
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sendResponse(true, response));
                    }else {
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sendResponse(false, response));
                    }
                }, error -> {
                    requestQueue.stop();
                    // Network errors also end in sendResponse with false, so the user sees the
                    // same no-updates message as for an empty body.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sendResponse(false,null));
                    Timber.i("Error :%s", error.toString());
                });
        // Sets a 50 second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // Returns before the request completes; all later work happens in the listeners.
        return null;
    }

    /**
     * When responseReceived is false, parsing is skipped and no updates is reported. Otherwise the
     * message depends on how many entries were both parsed and written.
     */
    private void sendResponse(boolean responseReceived, String response) {
        List<BookIntroductions> bookIntros = lcDatabase.getBookIntroductionsDao().getBookIntros();
        if (bookIntros != null){
            for (BookIntroductions bi : bookIntros){
                System.out.println(bi.getIntroMarkDown());
            }
        }

        String message;
        if(responseReceived){
            int counter = 0;
            List<BookIntroductions> tempBIArray = new ArrayList<>();
            boolean allParsed = true;
            try{
                // A body that is not a JSON array throws at once and leaves the list empty.
                // Nothing is written, and the error message is sent.
                JSONArray json = new JSONArray(response);
                // A parse error ends this loop. Entries read before it are still written, but the
                // update is then reported as failed.
                for(int k = 0; k < json.length(); k++) {
                    JSONObject object = json.getJSONObject(k);
                    int status = object.getInt("status");
                    int bookId = object.getInt("bookId");
                    String introMD = object.getString("introMarkDown");
                    String introHTML = object.getString("introHTML");
                    String lftMD = object.getString("lifeForTodayMarkDown");
                    String lftHTML = object.getString("lifeForTodayHTML");
                    String dateCreated = object.getString("dateCreated");

                    BookIntroductions tempBI = new BookIntroductions();
                    tempBI.setBookId(bookId);
                    tempBI.setStatus(status);
                    tempBI.setDateCreated(dateCreated);
                    tempBI.setIntroHTML(introHTML);
                    tempBI.setIntroMarkDown(introMD);
                    tempBI.setLifeForTodayMarkDown(lftMD);
                    tempBI.setLifeForTodayHTML(lftHTML);
                    tempBIArray.add(tempBI);
                }
            }catch (Exception e){
                allParsed = false;
                e.printStackTrace();
            }
            // Comparing dateCreated as strings writes oldest first when all dates share one
            // fixed-width format, e.g. "2019-03-05T10:00:00" before "2019-11-01T08:00:00". A later
            // entry for the same book id is then written after an earlier one. A null date throws
            // here, outside the try.
            Collections.sort(tempBIArray, new Comparator<BookIntroductions>() {
                @Override
                public int compare(BookIntroductions bookIntroductions, BookIntroductions t1) {
                    String date1 = bookIntroductions.getDateCreated();
                    String date2 = t1.getDateCreated();
                    return date1.compareTo(date2);
                }
            });
            List<BookIntroductions> biList = lcDatabase.getBookIntroductionsDao().getBookIntros();
            System.out.println(biList);
            for(BookIntroductions bi: tempBIArray){
                // Any stored row for this book id selects the update path; none selects insert.
                List<BookIntroductions> biTemp = lcDatabase.getBookIntroductionsDao().getSelectedBookIntros(bi.getBookId());
                if(biTemp != null && !biTemp.isEmpty()){
                    long result = lcDatabase.getBookIntroductionsDao().updateBI(bi.getIntroMarkDown(),
                            bi.getIntroHTML(),
                            bi.getLifeForTodayMarkDown(),
                            bi.getLifeForTodayHTML(),
                            bi.getDateCreated(),
                            bi.getStatus(),
                            bi.getBookId());
                    // Only results above zero are counted. For example, three entries where one
                    // write returns 0 leave counter at 2 and give the error message.
                    if(result > 0){
                        counter++;
                    }
                } else {
                    long result = lcDatabase.getBookIntroductionsDao().insertBI(bi);
                    if(result > 0){
                        counter++;
                    }
                }
                List<BookIntroductions> biList1 = lcDatabase.getBookIntroductionsDao().getBookIntros();
                System.out.println(biList1);
            }
            // Success needs every entry parsed and written. An empty list also counts as success.
            if(allParsed && counter == tempBIArray.size()){
                message = "All updates completed!";
            } else {
                message = "Error! Please try again after sometime.";
            }
        }else {
            message = "No new updates available.";
        }
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onBIUpdateComplete(message));
    }

    /**
     * Drops fractional seconds, then strips whitespace, dashes, colons and T. For example,
     * "2019-03-05T10:20:30.123" becomes "20190305102030". A null date gives a fixed fallback
     * instead.
     */
    private StringBuilder getDateCreated(String updatedDate) {
        StringBuilder dateCreated = new StringBuilder();
        if(updatedDate != null){
            updatedDate = updatedDate.split("[.]+")[0];
            String[] dates = updatedDate.split("[\\s-:T]+");
            for (String date : dates){
                dateCreated.append(date);
            }
        } else {
            dateCreated.append("20180601000001");
        }
        return dateCreated;
    }

    /**
     * Receives one of three fixed message texts; no separate flag says whether the update
     * succeeded.
     */
    public interface OnUpdateComplete {
        void onBIUpdateComplete(String response);
    }
}
