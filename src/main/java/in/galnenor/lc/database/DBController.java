/*
 * Wraps one writable SQLiteDatabase opened through DBOpenHelper, with general query, insert and
 * update calls and two reference lookups. getVerse and getFootnote split a colon-separated
 * reference, look up the book name to get its Id, look up each verse number to get its
 * BookChapterVerses Id, and then read verse text or commentary for that Id. Both return a
 * two-element array holding a heading and a body. The database opens in the constructor and stays
 * open until closeDB; after that call, the other methods can no longer run.
 */
package in.galnenor.lc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBController {
	private SQLiteOpenHelper sqLiteOpenHelper;
	private SQLiteDatabase sqLiteDatabase;

	public DBController(Context context) {
		sqLiteOpenHelper = new DBOpenHelper(context);
		// The database is opened once here and shared by every call, so building a DBController
		// does disk work on the calling thread.
		sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
	}

	/**
	 * Passes every argument straight to SQLiteDatabase.query, where a null means no filter,
	 * grouping or ordering; the caller must close the returned cursor.
	 */
	public Cursor getData(String talblename, String[] columns,
			String selection, String[] selectionargs, String groupby,
			String having, String orderby) {
		Cursor cursor = sqLiteDatabase.query(talblename, columns, selection,
				selectionargs, groupby, having, orderby);
		return cursor;
	}

	public Cursor rawQuery(String raw, String[] selectionargs) {
		Cursor cursor = sqLiteDatabase.rawQuery(raw, selectionargs);
		return cursor;
	}

	/**
	 * SQLiteDatabase.insert reports a failed row as -1, so 0 comes back only when an exception
	 * reaches these catch blocks, which print it and swallow it. The long row id is narrowed to
	 * int.
	 */
	public int insertData(String table, ContentValues contentValues) {
		int rowID = 0;
		try {

			rowID = (int) sqLiteDatabase.insert(table, null, contentValues);
		} catch (SQLException e) {
			System.err.println("SQLException in calculateScore() --> execSQL: "
					+ e);
		} catch (Exception e) {
			System.err.println("Error in TestResultActivity.onCreate: " + e);
		}
		return rowID;
	}

	/**
	 * Returns the number of rows changed; unlike insertData, exceptions here reach the caller.
	 */
	public int updateData(String table, ContentValues contentValues,
			String whereclause, String[] selectionargs) {
		int rowCount = 0;
		rowCount = sqLiteDatabase.update(table, contentValues, whereclause,
				selectionargs);
		return rowCount;
	}

	/**
	 * Example: "1_John:4:7-8" becomes "1 John:4:7-8", giving the heading "1 John 4:7-8" and the
	 * body "7 <text>\n8 <text>\n". A reference with fewer than three colon parts, or a chapter
	 * that is not a number, throws before any query runs.
	 */
	public String[] getVerse(String text) {
		String[] bibleverses = new String[2];
		String inputRef = text;
		if (text.contains("_")) {
			inputRef = text.replace('_', ' ');
		}

		// Reference is "Book:Chapter:Verse" or "Book:Chapter:Start-End"
		String[] tmpref = inputRef.split(":");
		int chapterNo = Integer.parseInt(tmpref[1]);
		String bookName = tmpref[0].trim();
		String versenoinput = tmpref[2].trim();

		bibleverses[0] = bookName + " " + chapterNo + ":" + versenoinput;
		bibleverses[1] = "";

		int Id = 0;
		// The book name is matched with LIKE and no wildcards, so only the exact name matches,
		// ignoring ASCII case; an unknown name leaves Id at 0, and later lookups then use BookId
		// 0.
		Cursor bi = rawQuery("select Id from Book where Name like ?",
				new String[] { bookName });

		if (bi.moveToFirst()) {
			Id = bi.getInt(bi.getColumnIndex("Id"));
		}
		bi.close();
		// Verses from start to end are included, so a range whose start is above its end runs no
		// query and leaves the body empty.
		if (versenoinput.contains("-")) {
			String[] versesNo = versenoinput.split("-");
			int startVerseNo = Integer.parseInt(versesNo[0]);
			int endVerseNo = Integer.parseInt(versesNo[1]);
			for (int j = startVerseNo; j <= endVerseNo; j++) {
				int bcvID = 0;
				Cursor bc = rawQuery(
						" select Id from BookChapterVerses where VerseNo=? and ChapterNo=? and BookId=?",
						new String[] { "" + j, "" + chapterNo, "" + Id });
				if (bc.moveToFirst()) {
					bcvID = bc.getInt(bc.getColumnIndex("Id"));
				}
				bc.close();
				// A verse with no text row throws inside the try after its cursor is closed; the
				// exception is printed, that verse is left out, and the loop goes on to the next
				// number.
				try {
					Cursor c3 = rawQuery(
							"select Id, VerseText from Verse where BookChapterVerseId =? and TranslationId=1;",
							new String[] { String.valueOf(bcvID) });

					if (c3.moveToFirst()) {
						bibleverses[1] += j
								+ " "
								+ c3.getString(c3.getColumnIndex("VerseText"))
								+ "\n";
						c3.close();
					} else {
						c3.close();
						throw new Exception("BibleVerse not found!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// A single verse is looked up with its number as typed, and the body is "<number>
			// <text>" with no trailing newline; when no text is found, the body stays empty.
			int bcvID = 0;
			Cursor bc = rawQuery(
					" select Id from BookChapterVerses where VerseNo=? and ChapterNo=? and BookId=?",
					new String[] { "" + versenoinput, "" + chapterNo, "" + Id });
			if (bc.moveToFirst()) {
				bcvID = bc.getInt(bc.getColumnIndex("Id"));
			}
			bc.close();
			try {
				Cursor c3 = rawQuery(
						"select VerseText from Verse where BookChapterVerseId =? and TranslationId=1;",
						new String[] { String.valueOf(bcvID) });
				if (c3.moveToFirst()) {
					bibleverses[1] = versenoinput
							+ " "
							+ c3.getString(c3.getColumnIndex("VerseText"));
				}
				c3.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bibleverses;
	}

	/**
	 * Removes every "@@" from the reference, then follows the same lookup path as getVerse but
	 * reads the Comments table with no translation filter. For a range, each line is the verse
	 * number directly followed by both markdown fields with no separator; for one verse, the body
	 * is the notes, a newline, then the life-for-today text, with no number.
	 */
	public String[] getFootnote(String text) {
		String[] footnotes = new String[2];
		String inputRef = text.replace("@@", "");

		// Reference is "Book:Chapter:Verse" or "Book:Chapter:Start-End"
		String[] tmpref = inputRef.split(":");
		int chapterNo = Integer.parseInt(tmpref[1]);
		String bookName = tmpref[0].trim();
		String versenoinput = tmpref[2].trim();

		footnotes[0] = bookName + " " + chapterNo + ":" + versenoinput;
		footnotes[1] = "";

		int Id = 0;
		Cursor bi = rawQuery("select Id from Book where Name like ?",
				new String[] { bookName });

		if (bi.moveToFirst()) {
			Id = bi.getInt(bi.getColumnIndex("Id"));
		}
		bi.close();
		if (versenoinput.contains("-")) {
			String[] versesNo = versenoinput.split("-");
			int startVerseNo = Integer.parseInt(versesNo[0]);
			int endVerseNo = Integer.parseInt(versesNo[1]);
			for (int j = startVerseNo; j <= endVerseNo; j++) {
				int bcvID = 0;
				Cursor bc = rawQuery(
						" select Id from BookChapterVerses where VerseNo=? and ChapterNo=? and BookId=?",
						new String[] { "" + j, "" + chapterNo, "" + Id });
				if (bc.moveToFirst()) {
					bcvID = bc.getInt(bc.getColumnIndex("Id"));
				}
				bc.close();
				try {
					Cursor c3 = rawQuery(
							"select id, CommentNotesMarkDown, LifeForTodayMarkDown from Comments "
									+ "where BookChapterVerseID = ?",
							new String[] { String.valueOf(bcvID) });
					if (c3.moveToFirst()) {
						footnotes[1] += j
								+ c3.getString(c3
										.getColumnIndex("CommentNotesMarkDown"))
								+ c3.getString(c3
										.getColumnIndex("LifeForTodayMarkDown"))
								+ "\n";
					}
					c3.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			int bcvID = 0;
			Cursor bc = rawQuery(
					" select Id from BookChapterVerses where VerseNo=? and ChapterNo=? and BookId=?",
					new String[] { "" + versenoinput, "" + chapterNo, "" + Id });
			if (bc.moveToFirst()) {
				bcvID = bc.getInt(bc.getColumnIndex("Id"));
			}
			bc.close();
			try {
				Cursor c3 = rawQuery(
						"select id, CommentNotesMarkDown, LifeForTodayMarkDown from Comments "
								+ "where BookChapterVerseID = ?",
						new String[] { String.valueOf(bcvID) });
				if (c3.moveToFirst()) {
					footnotes[1] = c3.getString(c3
							.getColumnIndex("CommentNotesMarkDown"))
							+ "\n"
							+ c3.getString(c3
									.getColumnIndex("LifeForTodayMarkDown"));
				}
				c3.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return footnotes;
	}

	/**
	 * After this call the shared database is closed, so every other method of this object fails.
	 */
	public void closeDB() {
		sqLiteDatabase.close();
	}
}
