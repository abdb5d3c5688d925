/*
 * Implements the comment queries against a RoomDatabase. Writes use two objects built once in the
 * constructor and kept for the instance's lifetime: an insertion adapter for whole Comments rows,
 * and a shared UPDATE statement that is acquired, bound and released on each call. Each write runs
 * in a transaction marked successful only after the statement succeeds, so an exception leaves
 * endTransaction to roll it back. Each read acquires a RoomSQLiteQuery, binds arguments and maps
 * cursor columns by name to setters, closing the cursor and releasing the query in finally.
 * getCursor alone hands its cursor to the caller open.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.galnenor.lc.model.Comments;

import java.util.ArrayList;
import java.util.List;

public final class CommentsDao_Impl implements CommentsDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for a Comments object; created once so the compiled statement can
   * be reused across inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfComments;

  /**
   * Single UPDATE statement shared across calls; acquire hands out the compiled statement and
   * release gives it back, so each acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateComments;

  public CommentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComments = new EntityInsertionAdapter<Comments>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint conflict abort this statement with an exception instead of
        // replacing or skipping the row. bind fills placeholders in this column order, with
        // LifeForTodayHTML sixth and LifeForTodayMarkDown seventh.
        return "INSERT OR ABORT INTO `Comments`(`BookChapterVerseId`,`Id`,`CommentaryId`,`CommentNotesMarkDown`,`CommentNotesHTML`,`LifeForTodayHTML`,`LifeForTodayMarkDown`,`DateCreated`,`Status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comments value) {
        // Each nullable wrapper field binds SQL NULL when it is null, so a Comments without an Id
        // leaves column 2 NULL rather than 0.
        if (value.getBcvID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBcvID());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getCommentaryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCommentaryId());
        }
        if (value.getNotesMD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotesMD());
        }
        if (value.getNotesHTML() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotesHTML());
        }
        if (value.getLftHTML() == null) {
          stmt.bindNull(6);
        } else {
          // Position 6 takes the HTML text and 7 the markdown text to match the INSERT column
          // list; the UPDATE statement lists these two in the reverse order.
          stmt.bindString(6, value.getLftHTML());
        }
        if (value.getLftMD() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLftMD());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateCreated());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfUpdateComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches bookChapterVerseId, so every comment row for that verse is
        // overwritten, not one row by its own Id. SQLite resolves column names regardless of case,
        // so the mixed casing here names the same columns as the INSERT.
        final String _query = "UPDATE Comments SET CommentaryId = ?, CommentNotesMarkDown = ?,commentNotesHTML = ? ,lifeForTodayMarkDown = ? ,lifeForTodayHTML = ? ,dateCreated = ?, status = ? WHERE bookChapterVerseId LIKE ?;";
        return _query;
      }
    };
  }

  @Override
  public long insertComment(Comments comments) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      // The returned value is the SQLite rowid of the new row.
      long _result = __insertionAdapterOfComments.insertAndReturnId(comments);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateComments(int commentaryId, String notesMD, String notesHTML, String lftMD,
      String lftHTML, String date, int status, int bcvId) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse whether the update succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateComments.acquire();
    __db.beginTransaction();
    try {
      // Bind positions follow the UPDATE placeholders: 1 commentaryId, 2 notesMD, 3 notesHTML, 4
      // lftMD, 5 lftHTML, 6 date, 7 status, 8 bcvId. Binding lftHTML before lftMD, as the INSERT
      // does, would store the two texts in swapped columns.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, commentaryId);
      _argIndex = 2;
      if (notesMD == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notesMD);
      }
      _argIndex = 3;
      if (notesHTML == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notesHTML);
      }
      _argIndex = 4;
      if (lftMD == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lftMD);
      }
      _argIndex = 5;
      if (lftHTML == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lftHTML);
      }
      _argIndex = 6;
      if (date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date);
      }
      _argIndex = 7;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 8;
      _stmt.bindLong(_argIndex, bcvId);
      // Returns the count of rows changed; a bcvId with no comment gives 0 and still commits an
      // empty transaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateComments.release(_stmt);
    }
  }

  @Override
  public List<JoinVerseWithComments> joinVersesWithComments(int bookId, int chapter,
      int translationId) {
    // Starts from BookChapterVerses so every verse of the chapter is a candidate, and the LEFT
    // join on Comments keeps verses that have no comment, with the comment columns empty. The
    // v.TranslationId test in WHERE is false for a missing Verses row, so verses lacking text in
    // the requested translation are dropped.
    final String _sql = "Select b.Id, b.VerseNo, v.VerseText, c.CommentNotesMarkDown, c.LifeForTodayMarkDown from BookChapterVerses b LEFT OUTER JOIN Verses v on v.BookChapterVerseId = b.Id LEFT OUTER JOIN Comments c on c.BookChapterVerseId = b.Id where b.BookId LIKE ? and b.ChapterNo LIKE ? and v.TranslationId LIKE ? ORDER BY b.VerseNo ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, translationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfVerseText = _cursor.getColumnIndexOrThrow("VerseText");
      final int _cursorIndexOfCommentNotesMarkDown = _cursor.getColumnIndexOrThrow("CommentNotesMarkDown");
      final int _cursorIndexOfLifeForTodayMarkDown = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final List<JoinVerseWithComments> _result = new ArrayList<JoinVerseWithComments>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinVerseWithComments _item;
        _item = new JoinVerseWithComments();
        final int _tmpId;
        // Id is the BookChapterVerses id selected as b.Id, the same key that getComments(int) and
        // updateComments take.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVerseNo;
        _tmpVerseNo = _cursor.getInt(_cursorIndexOfVerseNo);
        _item.setVerseNo(_tmpVerseNo);
        final String _tmpVerseText;
        _tmpVerseText = _cursor.getString(_cursorIndexOfVerseText);
        _item.setVerseText(_tmpVerseText);
        final String _tmpCommentNotesMarkDown;
        _tmpCommentNotesMarkDown = _cursor.getString(_cursorIndexOfCommentNotesMarkDown);
        _item.setCommentNotesMarkDown(_tmpCommentNotesMarkDown);
        final String _tmpLifeForTodayMarkDown;
        _tmpLifeForTodayMarkDown = _cursor.getString(_cursorIndexOfLifeForTodayMarkDown);
        _item.setLifeForTodayMarkDown(_tmpLifeForTodayMarkDown);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Comments> getComments() {
    final String _sql = "SELECT * FROM COMMENTS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by their stored names, which differ from the setter names.
      // CommentNotesMarkDown feeds NotesMD, the LifeForToday columns feed the Lft fields, and
      // BookChapterVerseId feeds BcvID.
      final int _cursorIndexOfBcvID = _cursor.getColumnIndexOrThrow("BookChapterVerseId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCommentaryId = _cursor.getColumnIndexOrThrow("CommentaryId");
      final int _cursorIndexOfNotesMD = _cursor.getColumnIndexOrThrow("CommentNotesMarkDown");
      final int _cursorIndexOfNotesHTML = _cursor.getColumnIndexOrThrow("CommentNotesHTML");
      final int _cursorIndexOfLftHTML = _cursor.getColumnIndexOrThrow("LifeForTodayHTML");
      final int _cursorIndexOfLftMD = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("DateCreated");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      // The list is empty, never null, when the table has no rows.
      final List<Comments> _result = new ArrayList<Comments>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Comments _item;
        _item = new Comments();
        final Integer _tmpBcvID;
        // Integer-typed columns are checked with isNull first, so a NULL reaches the model as null
        // rather than as 0.
        if (_cursor.isNull(_cursorIndexOfBcvID)) {
          _tmpBcvID = null;
        } else {
          _tmpBcvID = _cursor.getInt(_cursorIndexOfBcvID);
        }
        _item.setBcvID(_tmpBcvID);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpCommentaryId;
        if (_cursor.isNull(_cursorIndexOfCommentaryId)) {
          _tmpCommentaryId = null;
        } else {
          _tmpCommentaryId = _cursor.getInt(_cursorIndexOfCommentaryId);
        }
        _item.setCommentaryId(_tmpCommentaryId);
        final String _tmpNotesMD;
        _tmpNotesMD = _cursor.getString(_cursorIndexOfNotesMD);
        _item.setNotesMD(_tmpNotesMD);
        final String _tmpNotesHTML;
        _tmpNotesHTML = _cursor.getString(_cursorIndexOfNotesHTML);
        _item.setNotesHTML(_tmpNotesHTML);
        final String _tmpLftHTML;
        _tmpLftHTML = _cursor.getString(_cursorIndexOfLftHTML);
        _item.setLftHTML(_tmpLftHTML);
        final String _tmpLftMD;
        _tmpLftMD = _cursor.getString(_cursorIndexOfLftMD);
        _item.setLftMD(_tmpLftMD);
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
  public List<Comments> getComments(int verseID) {
    // verseID is compared with BookChapterVerseID, not with the comment's own Id, so all comments
    // attached to that verse are returned.
    final String _sql = "SELECT * FROM COMMENTS WHERE BookChapterVerseID LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, verseID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBcvID = _cursor.getColumnIndexOrThrow("BookChapterVerseId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCommentaryId = _cursor.getColumnIndexOrThrow("CommentaryId");
      final int _cursorIndexOfNotesMD = _cursor.getColumnIndexOrThrow("CommentNotesMarkDown");
      final int _cursorIndexOfNotesHTML = _cursor.getColumnIndexOrThrow("CommentNotesHTML");
      final int _cursorIndexOfLftHTML = _cursor.getColumnIndexOrThrow("LifeForTodayHTML");
      final int _cursorIndexOfLftMD = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("DateCreated");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final List<Comments> _result = new ArrayList<Comments>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Comments _item;
        _item = new Comments();
        final Integer _tmpBcvID;
        if (_cursor.isNull(_cursorIndexOfBcvID)) {
          _tmpBcvID = null;
        } else {
          _tmpBcvID = _cursor.getInt(_cursorIndexOfBcvID);
        }
        _item.setBcvID(_tmpBcvID);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpCommentaryId;
        if (_cursor.isNull(_cursorIndexOfCommentaryId)) {
          _tmpCommentaryId = null;
        } else {
          _tmpCommentaryId = _cursor.getInt(_cursorIndexOfCommentaryId);
        }
        _item.setCommentaryId(_tmpCommentaryId);
        final String _tmpNotesMD;
        _tmpNotesMD = _cursor.getString(_cursorIndexOfNotesMD);
        _item.setNotesMD(_tmpNotesMD);
        final String _tmpNotesHTML;
        _tmpNotesHTML = _cursor.getString(_cursorIndexOfNotesHTML);
        _item.setNotesHTML(_tmpNotesHTML);
        final String _tmpLftHTML;
        _tmpLftHTML = _cursor.getString(_cursorIndexOfLftHTML);
        _item.setLftHTML(_tmpLftHTML);
        final String _tmpLftMD;
        _tmpLftMD = _cursor.getString(_cursorIndexOfLftMD);
        _item.setLftMD(_tmpLftMD);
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
  public String getCommentsUpdatedDate() {
    // The newest date is found by letting SQLite sort DateCreated descending and keeping one row.
    // Since the date is bound as a string on insert and update, this gives the latest moment only
    // if the stored strings sort in time order.
    final String _sql = "Select DateCreated from Comments order by DateCreated desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Column 0 is the only selected column; an empty Comments table yields null.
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
  public List<JoinwithComments> getTotalBook(int bookID) {
    // All joins are INNER, so a verse is returned only if it has a comment, a Verses row with the
    // fixed TranslationId=1 and a matching Translations row. The book id is the only parameter.
    // Rows are ordered by chapter alone, so verse order inside a chapter is left to SQLite.
    final String _sql = "SELECT bcv.*,b.name ,tr.id,c.CommentNotesMarkDown,c.LifeForTodayMarkDown from BookChapterVerses\n  bcv INNER JOIN Books b on bcv.BookId =b.id  \nINNER JOIN Verses v on v.BookChapterVerseId=bcv.id\nINNER JOIN Translations tr on tr.id=v.TranslationId \nINNER JOIN Comments c   on c.BookChapterVerseId=bcv.id\nWHERE bcv.BookId LIKE ?  and v.TranslationId=1 ORDER BY bcv.ChapterNo ASC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfVerseNo = _cursor.getColumnIndexOrThrow("VerseNo");
      final int _cursorIndexOfChapterNo = _cursor.getColumnIndexOrThrow("ChapterNo");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfCommentNotesMarkDown = _cursor.getColumnIndexOrThrow("CommentNotesMarkDown");
      final int _cursorIndexOfLifeForTodayMarkDown = _cursor.getColumnIndexOrThrow("LifeForTodayMarkDown");
      final List<JoinwithComments> _result = new ArrayList<JoinwithComments>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JoinwithComments _item;
        _item = new JoinwithComments();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVerseNo;
        _tmpVerseNo = _cursor.getInt(_cursorIndexOfVerseNo);
        _item.setVerseNo(_tmpVerseNo);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpId_1;
        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
        _item.setId(_tmpId_1);
        final String _tmpCommentNotesMarkDown;
        _tmpCommentNotesMarkDown = _cursor.getString(_cursorIndexOfCommentNotesMarkDown);
        _item.setCommentNotesMarkDown(_tmpCommentNotesMarkDown);
        final String _tmpLifeForTodayMarkDown;
        _tmpLifeForTodayMarkDown = _cursor.getString(_cursorIndexOfLifeForTodayMarkDown);
        _item.setLifeForTodayMarkDown(_tmpLifeForTodayMarkDown);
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
    // The cursor is returned open; the caller owns it and must close it. The query text and its
    // arguments come entirely from the caller.
    final Cursor _cursor = __db.query(query);
    return _cursor;
  }
}
