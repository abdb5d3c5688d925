/*
 * Fetches a URL with an HTTPS GET and returns the response body as one string. Every error is
 * caught and printed, and the method then returns whatever the buffer holds, usually an empty
 * string, so it never returns null.
 */
package in.galnenor.lc.adapters;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class JsonParser {

    public String makeServiceCall(String url) {

        String serverResponse = null;
        Boolean success = false;

        StringBuffer buffer = new StringBuffer();
        try {

            URL conurl = new URL(url);

            // A URL that is not https makes this cast throw; the catch below turns that into an
            // empty result.
            HttpsURLConnection con = (HttpsURLConnection) conurl.openConnection();
            con.setConnectTimeout(30000);
            con.setDoOutput(false); // false indicates this is a GET request
            con.setUseCaches(false);
            con.setRequestMethod("GET");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            int responseCode = con.getResponseCode();

            // Any status other than 200 throws into the catch, so the caller gets an empty string,
            // not an error body.
            if (responseCode == HttpsURLConnection.HTTP_OK) {

                success = true;
            } else {
                throw new IOException("Post Failed with error code"
                        + responseCode);
            }

            if (success) {

                InputStream in = con.getInputStream();
                String line = "";
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(in));
                // readLine strips line breaks, so a body of "{" and "}" on two lines comes back as
                // "{}".
                while ((line = br.readLine()) != null)
                    buffer.append(line);
                br.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v("RESPONSE", buffer.toString());
        serverResponse = buffer.toString();

        return serverResponse;
    }

}
