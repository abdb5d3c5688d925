/*
 * Declares the Room database over nine entity tables and hands out one shared instance of it. On
 * the first getInstance, the prebuilt LCAndroid.db is copied from assets/databases into the app's
 * database directory unless a file is already there, and Room is then built on that file. cleanUp
 * drops the shared reference, so the next getInstance builds again and copies only if the file is
 * missing.
 */
package in.galnenor.lc.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import in.galnenor.lc.dao.BookChapterVersesDao;
import in.galnenor.lc.dao.BookIntroductionsDao;
import in.galnenor.lc.dao.BooksDao;
import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.dao.ConcordancesDao;
import in.galnenor.lc.dao.TranslationsDao;
import in.galnenor.lc.dao.UserNotesDao;
import in.galnenor.lc.dao.VersesDao;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapterVerses;
import in.galnenor.lc.model.BookIntroductions;
import in.galnenor.lc.model.Comments;
import in.galnenor.lc.model.Concordances;
import in.galnenor.lc.model.Translations;
import in.galnenor.lc.model.UserNotes;
import in.galnenor.lc.model.Verse;
import in.galnenor.lc.model.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Database(entities = {Translations.class, Book.class, BookIntroductions.class, BookChapterVerses.class, Verse.class
				, Comments.class, Concordances.class, VersionInfo.class, UserNotes.class},
		exportSchema = false, version = 1)
public abstract class LCDatabase extends RoomDatabase{
	// Shared instance; null until the first getInstance and again after cleanUp.
	private static LCDatabase INSTANCE;

	public static LCDatabase getInstance(final Context context) {
		if (INSTANCE == null) {
			INSTANCE = buildDatabaseInstance(context);
		}
		return INSTANCE;
	}

	private static LCDatabase buildDatabaseInstance(final Context context) {
		String dbName = "LCAndroid.db";
		// The copy runs before the builder, so when Room first opens LCAndroid.db it finds the
		// packaged file in place instead of creating empty tables.
		copyAttachedDatabase(context,dbName);
		// With fallbackToDestructiveMigration, Room drops and recreates the tables, losing their
		// rows, whenever it meets a version change that has no registered migration.
		// allowMainThreadQueries stops Room from throwing when a DAO is called on the UI thread.
		return Room.databaseBuilder(context, LCDatabase.class, dbName)
				.addMigrations(MIGRATION_1_2)
				.fallbackToDestructiveMigration()
				.allowMainThreadQueries()
				.build();
	}

	public static void copyAttachedDatabase(Context context,String dbName) {
		final File dbPath = context.getDatabasePath(dbName);

		// If the database already exists, don't (re)copy it.
		if (dbPath.exists()) {
			return;
		}

		// Make sure we have a path to the file
		dbPath.getParentFile().mkdirs();

		// Try to copy database file
		try (final InputStream inputStream = context.getAssets().open("databases/" + dbName);
			 final OutputStream output = new FileOutputStream(dbPath)) {

			// Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends the
			// loop.
			byte[] buffer = new byte[8192];
			int length;

			while ((length = inputStream.read(buffer, 0, 8192)) > 0) {
				output.write(buffer, 0, length);
			}

			output.flush();
		}
		catch (IOException e) {
			// A failed copy is logged and not rethrown. Both streams are closed by then, and the
			// partly written file is removed, so it is never taken for the database.
			dbPath.delete();
			Log.d("TAG", "Failed to open file", e);
			e.printStackTrace();
		}
	}

	// Runs no SQL, so moving from version 1 to version 2 leaves the tables unchanged and only the
	// stored version number changes.
	public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
		@Override
		public void migrate(SupportSQLiteDatabase database) {
		}
	};

	public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			//From version 2 to version 3
		}
	};

	// Clears only the shared reference and does not close this database, so a later getInstance
	// opens a second one.
	public void cleanUp(){
		INSTANCE = null;
	}

	// Room's generated subclass implements these DAO getters; each is tied to this database
	// instance.
	public abstract BooksDao getBookDao();
	public abstract BookIntroductionsDao getBookIntroductionsDao();
	public abstract BookChapterVersesDao getBookChapterVersesDao();
	public abstract CommentsDao getCommentsDao();
	public abstract UserNotesDao getUserNotesDao();
	public abstract TranslationsDao getTranslationsDao();
	public abstract ConcordancesDao getConcordancesDao();
	public abstract VersesDao getVersesDao();
}
