/*
 * Stand-in for the RoomAsset library, which no registry serves under this package: written for this
 * project from its callers. databaseBuilder copies assets/databases/<name> into the app's database
 * folder when no file is there yet (a copy that fails leaves no file behind), then hands back
 * Room's own builder for that file.
 */
package com.galraren.room_for_asset;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RoomAsset {

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        File dbPath = context.getDatabasePath(name);
        if (!dbPath.exists()) {
            dbPath.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("databases/" + name);
                 OutputStream out = new FileOutputStream(dbPath)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                dbPath.delete();
                throw new RuntimeException("Could not copy databases/" + name, e);
            }
        }
        return Room.databaseBuilder(context, klass, name);
    }
}
