/*
 * Loads the whole Translations table into a list of Translations objects, one per row in cursor
 * order, with no filter or sort. The only method runs a query with no parameters on the database
 * held since construction and looks up the four column positions by name. It copies each row
 * through the setters, then closes the cursor and releases the pooled statement whether or not
 * mapping succeeds.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import in.galnenor.lc.model.Translations;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TranslationsDao_Impl implements TranslationsDao {
  private final RoomDatabase __db;

  public TranslationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Translations> getTranslations() {
    final String _sql = "SELECT * FROM Translations";
    // The argument count is zero because the SQL has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws before any row is read if the table lacks one of these four
      // columns.
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("ShortName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      // An empty table produces an empty list, never null.
      final List<Translations> _result = new ArrayList<Translations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Translations _item;
        _item = new Translations();
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpShortName;
        _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        _item.setShortName(_tmpShortName);
        final Integer _tmpId;
        // Id stays null for a NULL column instead of a number. The three text columns come back
        // null on their own through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally also returns the pooled statement when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
