/*
 * Stores and reads user notes tied to verse keys. The constructor builds three adapters once
 * against the same database, for insert, delete by id and full-row update, and each write method
 * runs its adapter inside its own transaction. The list queries join each note to its verse row
 * and that verse's book to add chapter, verse and book name. The single lookups return the first
 * note for a verse key or null, and getCursor passes any caller-built query straight to the
 * database.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.galnenor.lc.model.UserNotes;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserNotesDao_Impl implements UserNotesDao {
  private final RoomDatabase __db;

  /**
   * These three adapters are built once per DAO and reuse their SQL on every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserNotes;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserNotes;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserNotes;

  public UserNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserNotes = new EntityInsertionAdapter<UserNotes>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which lets the table assign the key when id is its
        // integer primary key; any other id is stored as given. OR ABORT makes a duplicate key
        // fail with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `UserNotes`(`id`,`Note`,`BookChapterVerseId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNotes value) {
        // Bind positions follow the INSERT column order: id, Note, BookChapterVerseId.
        stmt.bindLong(1, value.getId());
        if (value.Note == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Note);
        }
        stmt.bindLong(3, value.getBookChapterVerseId());
      }
    };
    this.__deletionAdapterOfUserNotes = new EntityDeletionOrUpdateAdapter<UserNotes>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row. The passed object's Note and BookChapterVerseId are ignored,
        // and an id with no row deletes nothing.
        return "DELETE FROM `UserNotes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNotes value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserNotes = new EntityDeletionOrUpdateAdapter<UserNotes>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches. Position 4 binds the same id as
        // position 1, so a note never moves to another id, and an id with no row updates nothing.
        return "UPDATE OR ABORT `UserNotes` SET `id` = ?,`Note` = ?,`BookChapterVerseId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNotes value) {
        stmt.bindLong(1, value.getId());
        if (value.Note == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Note);
        }
        stmt.bindLong(3, value.getBookChapterVerseId());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void addUserNotes(UserNotes userNotes) {
    // The insert commits only if setTransactionSuccessful is reached. If the adapter throws, for
    // example on a duplicate id, endTransaction rolls back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserNotes.insert(userNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteListNames(UserNotes userNotes) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserNotes.handle(userNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateListNames(UserNotes userNotes) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUserNotes.handle(userNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserNotesDao.UserNotesSave> getUserNotes() {
    // The inner joins drop any note whose BookChapterVerseId has no verse row, or whose verse has
    // no book row. With no ORDER BY, rows come in whatever order the database returns them.
    final String _sql = "SELECT U.id,U.Note,bv.VerseNo,bv.ChapterNo,b.Name from UserNotes U Join BookChapterVerses bv on bv" +
            ".Id = U.BookChapterVerseId Join Books b on b.Id=bv.BookId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Result columns keep their unqualified names, so U.id is found as "id" and b.Name as
      // "Name".
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final List<UserNotesDao.UserNotesSave> _result = new ArrayList<UserNotesDao.UserNotesSave>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserNotesDao.UserNotesSave _item;
        _item = new UserNotesDao.UserNotesSave();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.Note = _tmpNote;
        final int _tmpVerseNo;
        _tmpVerseNo = _cursor.getInt(_cursorIndexOfVerseNo);
        _item.setVerseNo(_tmpVerseNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the pooled statement even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same join as getUserNotes, limited to verses whose BookId equals bookid. A book with no noted
   * verses gives an empty list.
   */
  @Override
  public List<UserNotesDao.UserNotesSave> UserNote(int bookid) {
    final String _sql = "SELECT U.id,U.Note,bv.VerseNo,bv.ChapterNo,b.Name from UserNotes U Join BookChapterVerses bv on bv" +
            ".Id = U.BookChapterVerseId Join Books b on b.Id=bv.BookId where bv.BookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final List<UserNotesDao.UserNotesSave> _result = new ArrayList<UserNotesDao.UserNotesSave>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserNotesDao.UserNotesSave _item;
        _item = new UserNotesDao.UserNotesSave();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.Note = _tmpNote;
        final int _tmpVerseNo;
        _tmpVerseNo = _cursor.getInt(_cursorIndexOfVerseNo);
        _item.setVerseNo(_tmpVerseNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first note for a verse key, or null if there is none; when several notes share a
   * key, only the first row the cursor yields is kept. With a bound integer and no wildcard, LIKE
   * compares the key as text.
   */
  @Override
  public UserNotes getUserNote(int bookchaptersVerses) {
    final String _sql = "select * from UserNotes where BookChapterVerseId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookchaptersVerses);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
      final int _cursorIndexOfBookChapterVerseId = _cursor.getColumnIndexOrThrow("BookChapterVerseId");
      final UserNotes _result;
      if(_cursor.moveToFirst()) {
        _result = new UserNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.Note = _tmpNote;
        final int _tmpBookChapterVerseId;
        _tmpBookChapterVerseId = _cursor.getInt(_cursorIndexOfBookChapterVerseId);
        _result.setBookChapterVerseId(_tmpBookChapterVerseId);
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
   * Same result shape and null-on-empty rule as getUserNote, but matches the key with = instead of
   * LIKE.
   */
  @Override
  public UserNotes getUserNotes(int bookChapterVerseId) {
    final String _sql = "SELECT * from UserNotes where BookChapterVerseId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookChapterVerseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
      final int _cursorIndexOfBookChapterVerseId = _cursor.getColumnIndexOrThrow("BookChapterVerseId");
      final UserNotes _result;
      if(_cursor.moveToFirst()) {
        _result = new UserNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.Note = _tmpNote;
        final int _tmpBookChapterVerseId;
        _tmpBookChapterVerseId = _cursor.getInt(_cursorIndexOfBookChapterVerseId);
        _result.setBookChapterVerseId(_tmpBookChapterVerseId);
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
   * Returns the cursor open and unread, and nothing here checks what the query selects. The caller
   * must close it.
   */
  @Override
  public Cursor getCursor(SupportSQLiteQuery query) {
    return __db.query(query);
  }
}
