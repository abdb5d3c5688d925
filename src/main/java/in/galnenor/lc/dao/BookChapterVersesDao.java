/*
 * Declares the read queries over BookChapterVerses: lookups by verse, chapter and book, listings
 * per chapter and per verse, a full listing and a raw cursor.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import in.galnenor.lc.model.BookChapterVerses;

import java.util.List;

public interface BookChapterVersesDao {
    List<BookChapterVerses> getBookChapterVerses(int verseNo, int chapterNo,
                                                 int bookId);

    List<BookChapterVerses> getVerses(int bookId, int ChapterNo);

    List<BookChapterVerses> getChapters(int bookId);

    /**
     * The returned cursor is open, and the caller must close it.
     */
    Cursor getCursor(SupportSQLiteQuery query);

    List<BookChapterVerses> getBookChapterVerses();
 }
