/*
 * Implements the BookChapterVerses queries on a RoomDatabase. Each list method follows the same
 * steps: acquire a pooled RoomSQLiteQuery, bind the integer arguments in order, run it, find
 * column positions by name, and copy each row into a new BookChapterVerses through its setters.
 * The cursor is closed and the statement released in finally. The grouped queries return one row
 * per chapter or per verse, and getCursor returns a raw cursor that it leaves open.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import in.galnenor.lc.model.BookChapterVerses;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BookChapterVersesDao_Impl implements BookChapterVersesDao {
  /**
   * Every query runs against this database, which the constructor sets once and nothing replaces.
   */
  private final RoomDatabase __db;

  public BookChapterVersesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<BookChapterVerses> getBookChapterVerses(int verseNo, int chapterNo, int bookId) {
    // LIKE with a bound integer compares the text forms of both sides. A number holds no % or _,
    // so the match is exact: verse 1 finds 1 but not 10 or 11.
    final String _sql = "SELECT * FROM BookChapterVerses where VerseNo LIKE ? and ChapterNo LIKE ? and BookId LIKE ?";
    // The count 3 must equal the number of ? placeholders, and the arguments are bound by 1-based
    // position in the order verse, chapter, book.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, verseNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterNo);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent from
      // the result, so a renamed column fails here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVersoNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("BookId");
      // Sizing the list by the row count avoids regrowth; an empty result gives an empty list,
      // never null.
      final List<BookChapterVerses> _result = new ArrayList<BookChapterVerses>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookChapterVerses _item;
        _item = new BookChapterVerses();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersoNo;
        _tmpVersoNo = _cursor.getInt(_cursorIndexOfVersoNo);
        // The VerseNo column is written through the setter named setVersoNo, so a rename of either
        // one must be carried to the other.
        _item.setVersoNo(_tmpVersoNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on both return and exception: it closes the cursor and returns the statement to
      // the pool, so neither may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookChapterVerses> getVerses(int bookId, int ChapterNo) {
    // Grouping by VerseNo yields one row per distinct verse in the chapter. The other columns,
    // such as Id, come from whichever row of each group SQLite picks. A chapter whose rows cover
    // verses 1 to 16, some repeated, gives 16 items.
    final String _sql = "SELECT * FROM BookChapterVerses where BookID LIKE ? and ChapterNo LIKE ? group by VerseNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ChapterNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVersoNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("BookId");
      final List<BookChapterVerses> _result = new ArrayList<BookChapterVerses>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookChapterVerses _item;
        _item = new BookChapterVerses();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersoNo;
        _tmpVersoNo = _cursor.getInt(_cursorIndexOfVersoNo);
        _item.setVersoNo(_tmpVersoNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookChapterVerses> getChapters(int bookId) {
    // Same steps, grouped by ChapterNo, giving one item per chapter of the book; its VerseNo and
    // Id come from one row of that chapter that SQLite picks.
    final String _sql = "select * from BookChapterVerses where BookID LIKE ? group by ChapterNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVersoNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("BookId");
      final List<BookChapterVerses> _result = new ArrayList<BookChapterVerses>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookChapterVerses _item;
        _item = new BookChapterVerses();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersoNo;
        _tmpVersoNo = _cursor.getInt(_cursorIndexOfVersoNo);
        _item.setVersoNo(_tmpVersoNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getCursor(SupportSQLiteQuery query) {
    // Runs any query the caller builds, with no row mapping; the cursor is not closed here, so the
    // caller owns it.
    return __db.query(query);
  }

  @Override
  public List<BookChapterVerses> getBookChapterVerses() {
    // There are no placeholders, so nothing is bound, and every row of the table is mapped into
    // memory.
    final String _sql = "SELECT * FROM BookChapterVerses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVersoNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("BookId");
      final List<BookChapterVerses> _result = new ArrayList<BookChapterVerses>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookChapterVerses _item;
        _item = new BookChapterVerses();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersoNo;
        _tmpVersoNo = _cursor.getInt(_cursorIndexOfVersoNo);
        _item.setVersoNo(_tmpVersoNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
