/*
 * Runs the verse and search queries of VersesDao against a RoomDatabase. Each method takes a
 * pooled RoomSQLiteQuery, binds its arguments by 1-based position, runs it through the shared
 * database and copies the cursor rows into Verse, JoinSearchBible or JoinSearchCommentary objects.
 * The cursor is closed and the statement released in a finally block, so the statement goes back
 * to the pool even when mapping throws. Search text is bound unchanged, so any LIKE wildcards must
 * already be inside searchText. getCursor is the exception: it hands the open cursor straight to
 * the caller.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import in.galnenor.lc.model.Verse;

import java.util.ArrayList;
import java.util.List;

public final class VersesDao_Impl implements VersesDao {
  /**
   * Database that every query here runs against; it is set once by the constructor and never
   * replaced.
   */
  private final RoomDatabase __db;

  public VersesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Verse getVerse(final int bcv, final int translationid) {
    // Both ids are bound as integers against LIKE, which compares them as text with no wildcards,
    // so bcv 1001 matches a BookChapterVerseId of 1001 but not 10010.
    final String _sql = "SELECT * FROM Verses where BookChapterVerseId LIKE ? and TranslationId LIKE ?";
    // The count of 2 must equal the number of ? placeholders, and the pooled statement must be
    // released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bcv);
    _argIndex = 2;
    _statement.bindLong(_argIndex, translationid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before any row is read, and a missing column throws
      // IllegalArgumentException here rather than returning a partly filled Verse.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVerseText = _cursor.getColumnIndexOrThrow("VerseText");
      final int _cursorIndexOfBcvID = _cursor.getColumnIndexOrThrow("BookChapterVerseId");
      final int _cursorIndexOfTranslationID = _cursor.getColumnIndexOrThrow("TranslationId");
      final Verse _result;
      // Only the first matching row is used and any further rows are ignored; when no row matches,
      // the method returns null rather than an empty Verse.
      if(_cursor.moveToFirst()) {
        _result = new Verse();
        final Integer _tmpVerseID;
        // The isNull check keeps a SQL NULL as a null Integer instead of the number getInt would
        // produce.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpVerseID = null;
        } else {
          _tmpVerseID = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setVerseID(_tmpVerseID);
        _result.setVerseText(_cursor.getString(_cursorIndexOfVerseText));
        final Integer _tmpBcvID;
        if (_cursor.isNull(_cursorIndexOfBcvID)) {
          _tmpBcvID = null;
        } else {
          _tmpBcvID = _cursor.getInt(_cursorIndexOfBcvID);
        }
        _result.setBcvID(_tmpBcvID);
        final Integer _tmpTranslationID;
        if (_cursor.isNull(_cursorIndexOfTranslationID)) {
          _tmpTranslationID = null;
        } else {
          _tmpTranslationID = _cursor.getInt(_cursorIndexOfTranslationID);
        }
        _result.setTranslationID(_tmpTranslationID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fixed to TranslationId 1. The inner joins drop any verse whose BookChapterVerses or Books row
   * is missing, and results come back by book id, then chapter, then verse.
   */
  @Override
  public List<JoinSearchBible> joinSearchBible(final String searchText) {
    final String _sql = "SELECT V.Id, b.Name, bv.ChapterNo, bv.VerseNo, V.VerseText from Verses V join BookChapterVerses bv on bv.Id=V.BookChapterVerseId join Books b on b.Id = bv.BookId where VerseText LIKE ? and TranslationId = 1 order by b.Id, bv.ChapterNo, bv.VerseNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null searchText is bound as NULL, and VerseText LIKE NULL is never true, so the list comes
    // back empty.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfVerseText = _cursor.getColumnIndexOrThrow("VerseText");
      // The list is pre-sized from getCount, and moveToNext from the position before the first row
      // visits each row once; no rows gives an empty list, never null.
      final List<JoinSearchBible> _result = new ArrayList<JoinSearchBible>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinSearchBible _item;
        _item = new JoinSearchBible();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setChapterNo(_cursor.getString(_cursorIndexOfChapterNo));
        _item.setVerseNo(_cursor.getInt(_cursorIndexOfVerseNo));
        _item.setVerseText(_cursor.getString(_cursorIndexOfVerseText));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and mapping as joinSearchBible, except that the translation comes from the caller
   * and is matched with LIKE as text, so translationId 2 matches only a stored 2.
   */
  @Override
  public List<JoinSearchBible> joinSearchBibleFree(final String searchText, final int translationId) {
    final String _sql = "SELECT V.Id, b.Name, bv.ChapterNo, bv.VerseNo, V.VerseText from Verses V join BookChapterVerses bv on bv.Id=V.BookChapterVerseId join Books b on b.Id = bv.BookId where VerseText LIKE ? and TranslationId LIKE ? order by b.Id, bv.ChapterNo, bv.VerseNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, translationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfVerseText = _cursor.getColumnIndexOrThrow("VerseText");
      final List<JoinSearchBible> _result = new ArrayList<JoinSearchBible>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinSearchBible _item;
        _item = new JoinSearchBible();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setChapterNo(_cursor.getString(_cursorIndexOfChapterNo));
        _item.setVerseNo(_cursor.getInt(_cursorIndexOfVerseNo));
        _item.setVerseText(_cursor.getString(_cursorIndexOfVerseText));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JoinSearchCommentary> joinSearchCommentary(final String searchText) {
    // Comments are left outer joined, so a comment without a matching verse or book row is still
    // returned, with a null Name.
    final String _sql = "SELECT V.Id, b.Name, bv.ChapterNo, bv.VerseNo, V.CommentNotesMarkDown, V.LifeForTodayMarkDown from Comments V LEFT OUTER JOIN BookChapterVerses bv on bv.Id = V.BookChapterVerseId LEFT OUTER JOIN Books b on b.Id = bv.BookId where (CommentNotesMarkDown like ? OR LifeForTodayMarkDown like ? ) and CommentaryId = 1 order by b.Id, bv.ChapterNo, bv.VerseNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The same searchText is bound a second time because each ? is numbered separately, so a
    // comment matches when either markdown column matches the same pattern.
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfCommentNotesMarkDown = _cursor.getColumnIndexOrThrow("CommentNotesMarkDown");
      final int _cursorIndexOfLifeForTodayMarkDown = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final List<JoinSearchCommentary> _result = new ArrayList<JoinSearchCommentary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinSearchCommentary _item;
        _item = new JoinSearchCommentary();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setChapterNo(_cursor.getInt(_cursorIndexOfChapterNo));
        _item.setVerseNo(_cursor.getInt(_cursorIndexOfVerseNo));
        _item.setCommentNotesMarkDown(_cursor.getString(_cursorIndexOfCommentNotesMarkDown));
        _item.setLifeForTodayMarkDown(_cursor.getString(_cursorIndexOfLifeForTodayMarkDown));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the verses of one chapter in TranslationId 1, copied into JoinSearchCommentary items
   * with VerseText set. The bv.BookId and bv.ChapterNo tests reject rows where the outer join
   * found nothing, so the join acts as an inner one; for example, bookId 1 and chapterNo 3 give
   * that chapter's verses ordered by VerseNo.
   */
  @Override
  public List<JoinSearchCommentary> getVersesByChapter(final int bookId, final int chapterNo) {
    final String _sql = "SELECT V.Id, b.Name, bv.ChapterNo, bv.VerseNo, V.VerseText from Verses V  \n" +
    "LEFT OUTER JOIN BookChapterVerses bv on bv.Id = V.BookChapterVerseId \n" +
    "LEFT OUTER JOIN Books b on b.Id = bv.BookId \n" +
    "where  V.TranslationId = 1 and  bv.BookId=? and bv.ChapterNo=? order by bv.VerseNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfVerseText = _cursor.getColumnIndexOrThrow("VerseText");
      final List<JoinSearchCommentary> _result = new ArrayList<JoinSearchCommentary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinSearchCommentary _item;
        _item = new JoinSearchCommentary();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setChapterNo(_cursor.getInt(_cursorIndexOfChapterNo));
        _item.setVerseNo(_cursor.getInt(_cursorIndexOfVerseNo));
        _item.setVerseText(_cursor.getString(_cursorIndexOfVerseText));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs any prepared query and returns its cursor unread; the caller owns that cursor and must
   * close it, since nothing here does.
   */
  @Override
  public Cursor getCursor(final SupportSQLiteQuery sql) {
    return __db.query(sql);
  }
}
