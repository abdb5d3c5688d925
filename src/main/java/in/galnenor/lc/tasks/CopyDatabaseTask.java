/*
 * Opens the asset-backed Room database with RoomAsset, then reads from Armadillo-encrypted
 * preferences whether the stored user is verified, and reports the outcome on the main thread.
 * doInBackground yields true for a verified user and false otherwise. onPostExecute turns that
 * into a message, stores the flag through Utils and then calls the callback.
 */
package in.galnenor.lc.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import at.favre.lib.armadillo.Armadillo;

import com.galraren.room_for_asset.RoomAsset;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.utils.Utils;

public class CopyDatabaseTask extends AsyncTask<Context, Integer, Boolean> {
    private OnDatabaseCopied mContext;
    private boolean isGuest;

   //getting the callback
    public CopyDatabaseTask(OnDatabaseCopied mContext) {
        this.mContext = mContext;
    }

    public interface OnDatabaseCopied {
        void onDBCopied(Boolean isValid, String message);
    }

    /**
     * Expects a context as the first argument, and uses it for both the database and the
     * preferences.
     */
    @Override
    protected Boolean doInBackground(Context... contexts) {
        boolean isUserValid = false;
        try {

            //creating and initializing the database file
            RoomAsset.databaseBuilder(contexts[0], LCDatabase.class, "LCAndroid.db").build();

            //the sharedpreferences file used to store users details
            SharedPreferences spFileData = Armadillo.create(contexts[0], Utils.getSpFile())
                    .encryptionFingerprint(contexts[0])
                    .enableKitKatSupport(true)
                    .build();

            //If the key userValid is true then the user is verified
            if (spFileData.getBoolean("userValid", false)) {
                isUserValid = true;
            } else if (spFileData.getString("userFName", "FAILED").equals("Guest")) {
                isUserValid = false;
                isGuest = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return isUserValid;
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // This is the default message and is replaced only when result is true, so any unverified
        // user, guest or not, sees it.
        String msg = "Guest User!";

        //checking whether the user is valid
        if (result) {
            msg = "User Verified!";
        }

        // The flag is stored before the callback runs.
        Utils.setUserValid(result);
        mContext.onDBCopied(result, msg);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
