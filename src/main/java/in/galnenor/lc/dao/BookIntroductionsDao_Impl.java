/*
 * Implements book introduction storage on a RoomDatabase. Both inserts go through one
 * EntityInsertionAdapter whose INSERT OR REPLACE binds the eight entity fields, writing NULL for
 * any null value. The update reuses one shared statement, and each write runs in its own
 * transaction that commits only if setTransactionSuccessful is reached. Reads map every column
 * back into BookIntroductions, with null checks on the Integer fields, and getBIUpdatedDate reads
 * a single value.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.galnenor.lc.model.BookIntroductions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BookIntroductionsDao_Impl implements BookIntroductionsDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert for each entity; both insertBI overloads share it, so they write
   * the same columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBookIntroductions;

  /**
   * acquire hands out the cached compiled update when it is free, and a new one while it is in
   * use; release gives it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBI;

  public BookIntroductionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookIntroductions = new EntityInsertionAdapter<BookIntroductions>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint is deleted and the new
        // row inserted in its place, rather than the insert failing. The column order here fixes
        // the 1-based indexes used in bind.
        return "INSERT OR REPLACE INTO `BookIntroductions`(`Id`,`BookId`,`IntroMarkDown`,`IntroHTML`,`LifeForTodayMarkDown`,`LifeForTodayHTML`,`DateCreated`,`Status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookIntroductions value) {
        // Each field is checked for null before binding, because unboxing a null Integer for
        // bindLong would throw; a null becomes SQL NULL at the same position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBookId());
        }
        if (value.getIntroMarkDown() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIntroMarkDown());
        }
        if (value.getIntroHTML() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntroHTML());
        }
        if (value.getLifeForTodayMarkDown() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLifeForTodayMarkDown());
        }
        if (value.getLifeForTodayHTML() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLifeForTodayHTML());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateCreated());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfUpdateBI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the texts, date and status change, while Id and BookId keep their values; every row
        // whose BookId matches the bound number is updated.
        final String _query = "UPDATE BookIntroductions SET IntroMarkDown = ?,IntroHTML = ? ,LifeForTodayMarkDown = ? ,lifeForTodayHTML = ? ,DateCreated = ?, status = ? WHERE BookId LIKE ?;";
        return _query;
      }
    };
  }

  @Override
  public long[] insertBI(List<BookIntroductions> bookIntrosList) {
    // The whole list commits or none of it does: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order; an empty list gives an empty array.
      long[] _result = __insertionAdapterOfBookIntroductions.insertAndReturnIdsArray(bookIntrosList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertBI(BookIntroductions bookIntro) {
    __db.beginTransaction();
    try {
      // Returns the row id that the database reports for this single write.
      long _result = __insertionAdapterOfBookIntroductions.insertAndReturnId(bookIntro);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBI(String introMD, String introH, String lftMD, String lftH, String dateCreated,
      int status, int bookId) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it is freed whether the update commits or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBI.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (introMD == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, introMD);
      }
      _argIndex = 2;
      if (introH == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, introH);
      }
      _argIndex = 3;
      if (lftMD == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lftMD);
      }
      _argIndex = 4;
      if (lftH == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lftH);
      }
      _argIndex = 5;
      if (dateCreated == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, dateCreated);
      }
      _argIndex = 6;
      // status and bookId are primitives, so they can never be null and need no null branch.
      _stmt.bindLong(_argIndex, status);
      _argIndex = 7;
      _stmt.bindLong(_argIndex, bookId);
      // executeUpdateDelete returns the number of rows changed; 0 means no row matched the book
      // id, and no row is inserted in that case.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBI.release(_stmt);
    }
  }

  @Override
  public List<BookIntroductions> getSelectedBookIntros(int bookId) {
    // Every row that matches the id is returned, so one book can yield several items; no match
    // gives an empty list.
    final String _sql = "SELECT * FROM BookIntroductions WHERE BookId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("BookId");
      final int _cursorIndexOfIntroMarkDown = _cursor.getColumnIndexOrThrow("IntroMarkDown");
      final int _cursorIndexOfIntroHTML = _cursor.getColumnIndexOrThrow("IntroHTML");
      final int _cursorIndexOfLifeForTodayMarkDown = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final int _cursorIndexOfLifeForTodayHTML = _cursor.getColumnIndexOrThrow("LifeForTodayHTML");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("DateCreated");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final List<BookIntroductions> _result = new ArrayList<BookIntroductions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookIntroductions _item;
        _item = new BookIntroductions();
        final Integer _tmpId;
        // Integer columns are checked with isNull first, so SQL NULL becomes a null Integer
        // instead of a number; string columns need no check because getString returns null for
        // NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        }
        _item.setBookId(_tmpBookId);
        final String _tmpIntroMarkDown;
        _tmpIntroMarkDown = _cursor.getString(_cursorIndexOfIntroMarkDown);
        _item.setIntroMarkDown(_tmpIntroMarkDown);
        final String _tmpIntroHTML;
        _tmpIntroHTML = _cursor.getString(_cursorIndexOfIntroHTML);
        _item.setIntroHTML(_tmpIntroHTML);
        final String _tmpLifeForTodayMarkDown;
        _tmpLifeForTodayMarkDown = _cursor.getString(_cursorIndexOfLifeForTodayMarkDown);
        _item.setLifeForTodayMarkDown(_tmpLifeForTodayMarkDown);
        final String _tmpLifeForTodayHTML;
        _tmpLifeForTodayHTML = _cursor.getString(_cursorIndexOfLifeForTodayHTML);
        _item.setLifeForTodayHTML(_tmpLifeForTodayHTML);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getBIUpdatedDate() {
    // Text dates are ordered character by character, so the newest value comes first only if every
    // stored date sorts in time order as a string, such as year-month-day. SQLite sorts NULLs last
    // under DESC, so a null comes back only when every date is null.
    final String _sql = "SELECT DateCreated FROM BookIntroductions ORDER BY DateCreated DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // An empty table leaves moveToFirst false, and the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public List<BookIntroductions> getBookIntros() {
    // Uses the same per-column mapping as getSelectedBookIntros, but with no filter and nothing
    // bound, so it returns every introduction row.
    final String _sql = "SELECT * FROM BookIntroductions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("BookId");
      final int _cursorIndexOfIntroMarkDown = _cursor.getColumnIndexOrThrow("IntroMarkDown");
      final int _cursorIndexOfIntroHTML = _cursor.getColumnIndexOrThrow("IntroHTML");
      final int _cursorIndexOfLifeForTodayMarkDown = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final int _cursorIndexOfLifeForTodayHTML = _cursor.getColumnIndexOrThrow("LifeForTodayHTML");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("DateCreated");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final List<BookIntroductions> _result = new ArrayList<BookIntroductions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookIntroductions _item;
        _item = new BookIntroductions();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        }
        _item.setBookId(_tmpBookId);
        final String _tmpIntroMarkDown;
        _tmpIntroMarkDown = _cursor.getString(_cursorIndexOfIntroMarkDown);
        _item.setIntroMarkDown(_tmpIntroMarkDown);
        final String _tmpIntroHTML;
        _tmpIntroHTML = _cursor.getString(_cursorIndexOfIntroHTML);
        _item.setIntroHTML(_tmpIntroHTML);
        final String _tmpLifeForTodayMarkDown;
        _tmpLifeForTodayMarkDown = _cursor.getString(_cursorIndexOfLifeForTodayMarkDown);
        _item.setLifeForTodayMarkDown(_tmpLifeForTodayMarkDown);
        final String _tmpLifeForTodayHTML;
        _tmpLifeForTodayHTML = _cursor.getString(_cursorIndexOfLifeForTodayHTML);
        _item.setLifeForTodayHTML(_tmpLifeForTodayHTML);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
