/*
 * Process-wide static holder for several things: the database file name, the reading text size
 * kept in default shared preferences, a user-valid flag, and name, email and password fields with
 * plain static getters and setters. It also holds the name of the preferences file that
 * AccountActivity opens. Nothing here persists the user fields, so they live only as long as the
 * process.
 */
package in.galnenor.lc.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import in.galnenor.lc.database.DBController;

public class Utils {

    public static final String DATABASE_NAME = "LCAndroid.db";

    public static boolean userValid = false;
    private static int mTextSize;

    /**
     * Re-reads the stored "TextSize" preference on every call, 14 when unset, and caches it in
     * mTextSize.
     */
    public static int getTextSize(Context mContext) {
        mTextSize = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("TextSize", 14);
        return mTextSize;
    }

    /**
     * Changes only the static field and writes no preference, so the next getTextSize call
     * replaces it with the stored value.
     */
    public static void setTextSize(int mTextSize) {
        Utils.mTextSize = mTextSize;
    }

    public static boolean isUserValid() {
        return userValid;
    }

    public static void setUserValid(boolean userValid) {
        Utils.userValid = userValid;
    }


    public static String getUserFName() {
        return userFName;
    }

    public static void setUserFName(String userFName) {
        Utils.userFName = userFName;
    }

    public static String getUserLName() {
        return userLName;
    }

    public static void setUserLName(String userLName) {
        Utils.userLName = userLName;
    }

    public static String getUserMName() {
        return userMName;
    }

    public static void setUserMName(String userMName) {
        Utils.userMName = userMName;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    public static void setUserEmail(String userEmail) {
        Utils.userEmail = userEmail;
    }

    public static String getUserPassword() {
        return userPassword;
    }

    public static void setUserPassword(String userPassword) {
        Utils.userPassword = userPassword;
    }

    private static String userFName;
    private static String userLName;
    private static String userMName;
    private static String userEmail;
    private static String userPassword;

    private static final String SP_FILE = "lcsp";
    private static DBController dbController;

    public static String getSpFile() {
        return SP_FILE;

    }
}
