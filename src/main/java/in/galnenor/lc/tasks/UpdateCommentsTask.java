/*
 * Keeps the stored verse comments in step with a remote list. doInBackground reads the newest
 * stored comment date, turns it into a digits-only suffix for the GET URL and queues one Volley
 * request. It casts the listener to a Context to build the queue. sendResponse parses the JSON
 * array into Comments objects, sorts them by date, updates verses that already have comments and
 * inserts the rest. It then reports a flag and a message through the listener.
 */
package in.galnenor.lc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Comments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches comments newer than the latest stored date and inserts or updates them by verse id. The
 * result comes through the Volley listener, together with whether a non-empty body arrived: the
 * stored rows are read and written on a pool thread, and the callback runs on the main thread.
 */
public class UpdateCommentsTask extends AsyncTask<String, Void, Void> {

    private static final String TAG = "UpdateCommentsTask";
    /**
     * Each instance appends its date suffix once, since AsyncTask runs an instance only one time.
     */
    String url = "https://api.example/userssyncapi/api/GetPublishedComments/";

    private final OnUpdateComplete mCallback;
    private final LCDatabase lcDatabase;

    public UpdateCommentsTask(OnUpdateComplete mCallback, LCDatabase lcDatabase) {
        this.mCallback = mCallback;
        this.lcDatabase = lcDatabase;
    }

    @Override
    protected Void doInBackground(String... strings) {

        // Must be non-null, because getDateCreated calls split on it directly.
        String updatedDate = lcDatabase.getCommentsDao().getCommentsUpdatedDate();
        StringBuilder dateCreated = getDateCreated(updatedDate);
        url = url + dateCreated;
        // Throws ClassCastException unless the listener is a Context.
        RequestQueue requestQueue = Volley.newRequestQueue((Context) mCallback);

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, response -> {
                    // The one request is answered, so the queue's threads are stopped.
                    requestQueue.stop();
                    // An empty or null body counts as no response, so the listener gets false and
                    // the no-updates message.
                    if(response != null && !response.isEmpty()){
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sendResponse(true, response));
                    }else {
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sendResponse(false, response));
                    }
                }, error -> {
                    requestQueue.stop();
                    // A network failure ends the same way as an empty body, with false and the
                    // no-updates message; the error itself is not passed on.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sendResponse(false,null));
                });
        // Sets a 50 second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        return null;
    }

    private StringBuilder getDateCreated(String updatedDate) {
        StringBuilder dateCreated = new StringBuilder();
        // Cuts fractional seconds, then removes whitespace, dashes, colons and T. For example,
        // "2019-03-05T10:20:30.123" becomes "20190305102030".
        updatedDate = updatedDate.split("[.]+")[0];
        String[] dates = updatedDate.split("[\\s-:T]+");
        for (String date : dates){
            dateCreated.append(date);
        }
        return dateCreated;
    }

    /**
     * responseReceived goes to the listener unchanged, so true means a body arrived, not that
     * every write succeeded.
     */
    private void sendResponse(boolean responseReceived, String response) {

        String message;
        if(responseReceived){

            // Counts writes with a positive result. At the end it is compared with the number of
            // entries parsed.
            int counter = 0;
            List<Comments> tempCommentsArray = new ArrayList<>();
            boolean allParsed = true;
            try{
                // A body that is not a JSON array throws at once and leaves the list empty.
                // Nothing is written, and the missed-updates message is sent.
                JSONArray json = new JSONArray(response);
                // A parse error ends this loop. Entries read before it are still written, but the
                // update is then reported as missed.
                for(int k = 0; k < json.length(); k++){
                    // All eight keys are required; a missing one throws JSONException and stops
                    // the loop at that entry.
                    JSONObject object = json.getJSONObject(k);
                    int status = object.getInt("status");
                    int commentaryId = object.getInt("commentaryId");
                    String notesMarkDown = object.getString("commentNotesMarkDown");
                    String notesHTML = object.getString("commentNotesHTML");
                    String lftMarkDown = object.getString("lifeForTodayMarkDown");
                    String lftHTML = object.getString("lifeForTodayHTML");
                    String dateCreated = object.getString("dateCreated");
                    int bookChapterVerseId = object.getInt("bookChapterVerseId");
                    Comments comments = new Comments();
                    comments.setBcvID(bookChapterVerseId);
                    comments.setCommentaryId(commentaryId);
                    comments.setStatus(status);
                    comments.setNotesMD(notesMarkDown);
                    comments.setNotesHTML(notesHTML);
                    comments.setLftMD(lftMarkDown);
                    comments.setLftHTML(lftHTML);
                    comments.setDateCreated(dateCreated);
                    tempCommentsArray.add(comments);
                    Log.d("TAG", String.valueOf(comments.getDateCreated()));
                }
            }catch (Exception e){
                allParsed = false;
                e.printStackTrace();
            }
            // Comparing dateCreated as strings orders entries oldest first when all dates share
            // one fixed-width format. A later comment for the same verse id is then written after
            // an earlier one. A null date throws here, outside the try.
            Collections.sort(tempCommentsArray, new Comparator<Comments>() {
                @Override
                public int compare(Comments comments, Comments t1) {
                    String commDate1 = comments.getDateCreated();
                    String date2 = t1.getDateCreated();
                    return commDate1.compareTo(date2);
                }
            });

            for(Comments comm: tempCommentsArray){
                // Any stored comment for this verse id selects the update path; none selects
                // insert.
                List<Comments> tempComments = lcDatabase.getCommentsDao().getComments(comm.getBcvID());
                if(tempComments != null && !tempComments.isEmpty()){
                    long result = lcDatabase.getCommentsDao().updateComments(comm.getCommentaryId(),
                            comm.getNotesMD(),
                            comm.getNotesHTML(),
                            comm.getLftMD(),
                            comm.getLftHTML(),
                            comm.getDateCreated(),
                            comm.getStatus(),
                            comm.getBcvID());
                    // Only results above zero are counted. For example, 4 parsed entries with 3
                    // counted writes give the missed-updates message.
                    if(result > 0){
                        counter++;
                    }
                } else {
                    // Inserts the whole Comments object, including its status and date.
                    long result = lcDatabase.getCommentsDao().insertComment(comm);
                    if(result > 0){
                        counter++;
                    }
                }
            }
            // Any miss, in parsing or writing, gives the retry message, while the callback still
            // gets true.
            if(allParsed && counter == tempCommentsArray.size()){
                message = "All updates completed!";
            } else {
                message = "It seams that some updates were missed. Please try again in sometime.";
            }
        }else {
            message = "No new updates available.";
        }
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onCommUpdateComplete(responseReceived,message));
    }

    private List<Comments> parseJson(String response) {
        List<Comments> tempCommentsArray = new Gson().fromJson(response,
                new TypeToken<List<Comments>>() {}.getType());
        Collections.sort(tempCommentsArray, new Comparator<Comments>() {
            @Override
            public int compare(Comments comments, Comments t1) {
                String date1 = comments.getDateCreated();
                String date2 = t1.getDateCreated();
                return date1.compareTo(date2);
            }
        });
        return tempCommentsArray;
    }

    /**
     * Gets whether a non-empty body arrived, plus one of three fixed message texts.
     */
    public interface OnUpdateComplete{
        void onCommUpdateComplete(boolean responseReceived, String result);
    }
}
