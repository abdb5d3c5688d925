/*
 * Reads rows from the Concordances table and copies every column into model objects. Each method
 * follows the same order: it takes a pooled one-argument statement, binds the search text or NULL,
 * and runs it on the shared database. It then looks up all nine column positions by name, maps the
 * rows, and finally closes the cursor and returns the statement to the pool in a finally block.
 * getConcordances keeps only the first match and getListConcordance keeps every match;
 * getStrongWord matches on StrongWord instead of StrongId and builds SearchConcordance holders.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import in.galnenor.lc.model.Concordances;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ConcordancesDao_Impl implements ConcordancesDao {
  /**
   * The one database all three queries run against, set once by the constructor.
   */
  private final RoomDatabase __db;

  public ConcordancesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns the first row whose StrongId matches, or null when no row matches. Later matches are
   * dropped, so a caller that needs all of them uses getListConcordance.
   */
  @Override
  public Concordances getConcordances(String strongId) {
    // LIKE treats the bound text as a pattern. Without % or _ from the caller it is an exact match
    // apart from ASCII letter case; with them, for example "H12%", several rows can match.
    final String _sql = "select * from Concordances where StrongId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL keeps the statement valid, but LIKE NULL is never true in SQL, so a null
    // strongId matches no row and the method returns null.
    if (strongId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strongId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are looked up before any row is read, so a missing column throws
      // IllegalArgumentException even when the query matches nothing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStrongId = _cursor.getColumnIndexOrThrow("StrongId");
      final int _cursorIndexOfStrongWord = _cursor.getColumnIndexOrThrow("StrongWord");
      final int _cursorIndexOfStrongDefinition = _cursor.getColumnIndexOrThrow("StrongDefinition");
      final int _cursorIndexOfOriginal = _cursor.getColumnIndexOrThrow("Original");
      final int _cursorIndexOfPhonetic = _cursor.getColumnIndexOrThrow("Phonetic");
      final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("Origin");
      final int _cursorIndexOfPartOfSpeech = _cursor.getColumnIndexOrThrow("PartOfSpeech");
      final int _cursorIndexOfTransliteration = _cursor.getColumnIndexOrThrow("Transliteration");
      final Concordances _result;
      // moveToFirst is false on an empty result, and that is the only path that returns null.
      if(_cursor.moveToFirst()) {
        _result = new Concordances();
        final Integer _tmpId;
        // Id is kept as an Integer so a NULL column stays null instead of becoming a number. The
        // text columns need no check because getString already returns null for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpStrongId;
        _tmpStrongId = _cursor.getString(_cursorIndexOfStrongId);
        _result.setStrongId(_tmpStrongId);
        final String _tmpStrongWord;
        _tmpStrongWord = _cursor.getString(_cursorIndexOfStrongWord);
        _result.setStrongWord(_tmpStrongWord);
        final String _tmpStrongDefinition;
        _tmpStrongDefinition = _cursor.getString(_cursorIndexOfStrongDefinition);
        _result.setStrongDefinition(_tmpStrongDefinition);
        final String _tmpOriginal;
        _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        _result.setOriginal(_tmpOriginal);
        final String _tmpPhonetic;
        _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        _result.setPhonetic(_tmpPhonetic);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        _result.setOrigin(_tmpOrigin);
        final String _tmpPartOfSpeech;
        _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
        _result.setPartOfSpeech(_tmpPartOfSpeech);
        final String _tmpTransliteration;
        _tmpTransliteration = _cursor.getString(_cursorIndexOfTransliteration);
        _result.setTransliteration(_tmpTransliteration);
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
   * Uses the same query and binding as getConcordances but returns every matching row in cursor
   * order. No match, including a null strongId, gives an empty list, never null.
   */
  @Override
  public List<Concordances> getListConcordance(String strongId) {
    final String _sql = "select * from Concordances where StrongId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (strongId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strongId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStrongId = _cursor.getColumnIndexOrThrow("StrongId");
      final int _cursorIndexOfStrongWord = _cursor.getColumnIndexOrThrow("StrongWord");
      final int _cursorIndexOfStrongDefinition = _cursor.getColumnIndexOrThrow("StrongDefinition");
      final int _cursorIndexOfOriginal = _cursor.getColumnIndexOrThrow("Original");
      final int _cursorIndexOfPhonetic = _cursor.getColumnIndexOrThrow("Phonetic");
      final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("Origin");
      final int _cursorIndexOfPartOfSpeech = _cursor.getColumnIndexOrThrow("PartOfSpeech");
      final int _cursorIndexOfTransliteration = _cursor.getColumnIndexOrThrow("Transliteration");
      // Sized from getCount, the number of matching rows, so the list does not have to grow while
      // it fills.
      final List<Concordances> _result = new ArrayList<Concordances>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both steps to each row and ends the
      // loop after the last one.
      while(_cursor.moveToNext()) {
        final Concordances _item;
        _item = new Concordances();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpStrongId;
        _tmpStrongId = _cursor.getString(_cursorIndexOfStrongId);
        _item.setStrongId(_tmpStrongId);
        final String _tmpStrongWord;
        _tmpStrongWord = _cursor.getString(_cursorIndexOfStrongWord);
        _item.setStrongWord(_tmpStrongWord);
        final String _tmpStrongDefinition;
        _tmpStrongDefinition = _cursor.getString(_cursorIndexOfStrongDefinition);
        _item.setStrongDefinition(_tmpStrongDefinition);
        final String _tmpOriginal;
        _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        _item.setOriginal(_tmpOriginal);
        final String _tmpPhonetic;
        _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        _item.setPhonetic(_tmpPhonetic);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        _item.setOrigin(_tmpOrigin);
        final String _tmpPartOfSpeech;
        _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
        _item.setPartOfSpeech(_tmpPartOfSpeech);
        final String _tmpTransliteration;
        _tmpTransliteration = _cursor.getString(_cursorIndexOfTransliteration);
        _item.setTransliteration(_tmpTransliteration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches StrongWord with the same LIKE rules and NULL handling, and fills one
   * SearchConcordance holder per matching row.
   */
  @Override
  public List<ConcordancesDao.SearchConcordance> getStrongWord(String strongWord) {
    final String _sql = "select * from Concordances where StrongWord LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (strongWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strongWord);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStrongId = _cursor.getColumnIndexOrThrow("StrongId");
      final int _cursorIndexOfStrongWord = _cursor.getColumnIndexOrThrow("StrongWord");
      final int _cursorIndexOfStrongDefinition = _cursor.getColumnIndexOrThrow("StrongDefinition");
      final int _cursorIndexOfOriginal = _cursor.getColumnIndexOrThrow("Original");
      final int _cursorIndexOfPhonetic = _cursor.getColumnIndexOrThrow("Phonetic");
      final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("Origin");
      final int _cursorIndexOfPartOfSpeech = _cursor.getColumnIndexOrThrow("PartOfSpeech");
      final int _cursorIndexOfTransliteration = _cursor.getColumnIndexOrThrow("Transliteration");
      final List<ConcordancesDao.SearchConcordance> _result = new ArrayList<ConcordancesDao.SearchConcordance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConcordancesDao.SearchConcordance _item;
        _item = new ConcordancesDao.SearchConcordance();
        // Unlike the other two methods, Id is read as a plain int with no null check, so a NULL Id
        // is never kept as null here.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStrongId;
        _tmpStrongId = _cursor.getString(_cursorIndexOfStrongId);
        _item.setStrongId(_tmpStrongId);
        final String _tmpStrongWord;
        _tmpStrongWord = _cursor.getString(_cursorIndexOfStrongWord);
        // StrongWord here, and PartOfSpeech below, are assigned straight to fields, while the
        // other columns go through setters. Logic added to those two setters would not run for
        // this query.
        _item.StrongWord = _tmpStrongWord;
        final String _tmpStrongDefinition;
        _tmpStrongDefinition = _cursor.getString(_cursorIndexOfStrongDefinition);
        _item.setStrongDefinition(_tmpStrongDefinition);
        final String _tmpOriginal;
        _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        _item.setOriginal(_tmpOriginal);
        final String _tmpPhonetic;
        _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        _item.setPhonetic(_tmpPhonetic);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        _item.setOrigin(_tmpOrigin);
        final String _tmpPartOfSpeech;
        _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
        _item.PartOfSpeech = _tmpPartOfSpeech;
        final String _tmpTransliteration;
        _tmpTransliteration = _cursor.getString(_cursorIndexOfTransliteration);
        _item.setTransliteration(_tmpTransliteration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
