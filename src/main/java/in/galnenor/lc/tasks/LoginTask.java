/*
 * Runs a password-grant sign-in off the main thread and hands the outcome back on it.
 * doInBackground builds a form-encoded body, POSTs it over HTTPS and returns either the parsed
 * JSON reply or an error string. onPostExecute then picks the callback overload by the runtime
 * type of that result. The caller must pass three strings.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

/**
 * Signs in with the password grant: POSTs the email and password to the token address given as the
 * first argument. The answer holding access_token goes to onTaskComplete(JSONObject); any failure
 * goes to onTaskComplete(String).
 */
public class LoginTask extends AsyncTask<String, Void, Object> {
    private final OnTaskCompleted mCallback;

    public interface OnTaskCompleted {
        void onTaskComplete(JSONObject response);

        void onTaskComplete(String result);
    }

    public LoginTask(OnTaskCompleted callback) {
        mCallback = callback;
    }

    /**
     * Expects the url, the email and the password, in that order.
     */
    @Override
    protected Object doInBackground(String... strings) {
        try {
            // Email and password are URL-encoded so that characters such as & or = inside them
            // can't split the form fields. For example, a password a&b is sent as a%26b.
            String body = "grant_type=password&username=" + URLEncoder.encode(strings[1], "UTF-8")
                    + "&password=" + URLEncoder.encode(strings[2], "UTF-8");
            // The cast fails for a plain http address, and the catch below turns that
            // ClassCastException into a failure string.
            HttpsURLConnection con = (HttpsURLConnection) new URL(strings[0]).openConnection();
            con.setConnectTimeout(30000);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            // Any status other than 200 is treated as failure, including other 2xx codes, and the
            // body is not read.
            int responseCode = con.getResponseCode();
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                return "Login failed with error code " + responseCode;
            }
            StringBuilder buffer = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line;
            // Lines are joined without their line breaks, which JSON parsing tolerates.
            while ((line = br.readLine()) != null)
                buffer.append(line);
            br.close();
            return new JSONObject(buffer.toString());
        } catch (Exception e) {
            Log.d("LoginTask", "Login failed", e);
            // String.valueOf turns a null message into the text "null", so the callback never
            // receives a null string.
            return String.valueOf(e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Anything that is not a JSONObject is a String here, since doInBackground returns only
        // those two types.
        if (result instanceof JSONObject) {
            mCallback.onTaskComplete((JSONObject) result);
        } else {
            mCallback.onTaskComplete((String) result);
        }
    }
}
