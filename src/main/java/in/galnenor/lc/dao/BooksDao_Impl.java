/*
 * Reads rows of the Books table through a RoomDatabase and maps each row to a Book: one lookup by
 * Id, one by Name, or the whole table. Every method follows the same sequence. It acquires a
 * RoomSQLiteQuery with its placeholder count, binds the argument, runs the query and resolves
 * column indexes by name. It then copies values through the Book setters, and in a finally block
 * closes the cursor and releases the statement, even when mapping throws. The ShortName column is
 * stored through setShortDesc and Description through setDesc.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import in.galnenor.lc.model.Book;

import java.util.ArrayList;
import java.util.List;

public final class BooksDao_Impl implements BooksDao {
  /**
   * Database handle supplied at construction; every query runs on it and nothing else is kept
   * between calls.
   */
  private final RoomDatabase __db;

  public BooksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Book getBook(Integer book_id) {
    final String _sql = "SELECT * FROM Books WHERE Id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and a LIKE against NULL is never true, so the lookup then matches
    // no row and the method returns null.
    if (book_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, book_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once per call, before any row is read; if one of these four
      // names is missing, getColumnIndexOrThrow throws and the finally block still closes the
      // cursor and releases the statement.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("ShortName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final Book _result;
      // Only the first returned row is mapped; no ORDER BY is given, so with several matches
      // SQLite decides which comes first. An empty result returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = new Book();
        final Integer _tmpId;
        // Id is read as a nullable Integer, so a NULL column gives a null id rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setShortDesc(_cursor.getString(_cursorIndexOfShortName));
        _result.setDesc(_cursor.getString(_cursorIndexOfDescription));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Book getBook(String BookAbbrevated) {
    // Name is compared with LIKE, so % and _ in the argument act as wildcards and, by SQLite's
    // default, ASCII letters match regardless of case; for example "gen%" matches any name
    // starting with Gen.
    final String _sql = "SELECT * FROM Books WHERE Name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (BookAbbrevated == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, BookAbbrevated);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("ShortName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final Book _result;
      if (_cursor.moveToFirst()) {
        _result = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setShortDesc(_cursor.getString(_cursorIndexOfShortName));
        _result.setDesc(_cursor.getString(_cursorIndexOfDescription));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> getBooks() {
    final String _sql = "SELECT * FROM Books";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("ShortName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      // The list is presized from the cursor's row count; an empty table yields an empty list,
      // never null.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setShortDesc(_cursor.getString(_cursorIndexOfShortName));
        _item.setDesc(_cursor.getString(_cursorIndexOfDescription));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
