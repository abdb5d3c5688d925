package in.galnenor.lc.sqliteAsset;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import in.galnenor.lc.database.LCDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Singleton that copies the bundled database out of assets on first use and then opens it with
 * Room.
 */
public class DatabaseCopier {

    private static final String TAG = "DatabaseCopier";

    private static final String DATABASE_NAME = "LCAndroid.db";

    /**
     * Static so the holder's constructor can read it. Only the context passed on the first
     * getInstance call is used for copying and building.
     */
    private static Context appContext;

    private LCDatabase lcDatabase;

    private DatabaseCopier() {
        // The copy must finish before Room opens the file, or Room would create a new database
        // under this name.
        copyAttachedDatabase(appContext, DATABASE_NAME);
        lcDatabase = Room.
                databaseBuilder(appContext, LCDatabase.class, DATABASE_NAME)
                .addMigrations(LCDatabase.MIGRATION_1_2)
                .build();
    }

    //Holder Class
    private static class Holder {
        /**
         * Initialization-on-demand holder: the JVM builds INSTANCE once, thread-safely, on the
         * first getInstance call.
         */
        private static final DatabaseCopier INSTANCE = new DatabaseCopier();
    }

    public static DatabaseCopier getInstance(Context context) {
        // Must be assigned before Holder is touched, because the constructor reads appContext.
        appContext = context;
        return Holder.INSTANCE;
    }

    public LCDatabase getRoomDatabase() {
        return lcDatabase;
    }

    private void copyAttachedDatabase(Context context, String databaseName) {
        final File dbPath = context.getDatabasePath(databaseName);

        // If the database already exists, return
        if (dbPath.exists()) {
            return;
        }

        // Make sure we have a path to the file
        dbPath.getParentFile().mkdirs();

        // Try to copy database file
        // The asset path is databases/ plus the same file name used on the device.
        try (final InputStream inputStream = context.getAssets().open("databases/" + databaseName);
             final OutputStream output = new FileOutputStream(dbPath)) {

            byte[] buffer = new byte[8192];
            int length;

            while ((length = inputStream.read(buffer, 0, 8192)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
        } catch (IOException e) {
            // On failure the error is only logged, and the partly written file is removed, so it
            // is never taken for the database.
            dbPath.delete();
            Log.d(TAG, "Failed to open file", e);
            e.printStackTrace();
        }
    }
}
