/*
 * Builds the SQLite open helper for this Room database and hands out its data-access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate. The delegate creates all ten tables and their
 * indices on a fresh database, drops them on request, and turns on foreign keys at every open.
 * After a migration it compares each table's live schema with the expected one and throws on any
 * mismatch. createInvalidationTracker names the same ten tables so Room can notify observers of
 * changes. clearAllTables empties them in one transaction, and each DAO getter builds its
 * implementation once, on first use, and shares it across threads.
 */
package in.galnenor.lc.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import in.galnenor.lc.dao.BookChapterVersesDao;
import in.galnenor.lc.dao.BookChapterVersesDao_Impl;
import in.galnenor.lc.dao.BookIntroductionsDao;
import in.galnenor.lc.dao.BookIntroductionsDao_Impl;
import in.galnenor.lc.dao.BooksDao;
import in.galnenor.lc.dao.BooksDao_Impl;
import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.dao.CommentsDao_Impl;
import in.galnenor.lc.dao.ConcordancesDao;
import in.galnenor.lc.dao.ConcordancesDao_Impl;
import in.galnenor.lc.dao.TranslationsDao;
import in.galnenor.lc.dao.TranslationsDao_Impl;
import in.galnenor.lc.dao.UserNotesDao;
import in.galnenor.lc.dao.UserNotesDao_Impl;
import in.galnenor.lc.dao.VersesDao;
import in.galnenor.lc.dao.VersesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete LCDatabase that tells Room the schema is version 2; the eight volatile fields below
 * cache one DAO each and stay null until the matching getter first runs.
 */
public final class LCDatabase_Impl extends LCDatabase {
  /**
   * Cached DAO, volatile so a thread that reads it outside the lock sees either null or a fully
   * constructed instance published by another thread, never a half-built one.
   */
  private volatile BookChapterVersesDao _bookChapterVersesDao;

  private volatile BookIntroductionsDao _bookIntroductionsDao;

  private volatile BooksDao _booksDao;

  private volatile CommentsDao _commentsDao;

  private volatile ConcordancesDao _concordancesDao;

  private volatile TranslationsDao _translationsDao;

  private volatile UserNotesDao _userNotesDao;

  /**
   * Last of the cached DAOs; like the others it is written only inside synchronized(this) and
   * never reset, so one instance serves the database for its whole lifetime.
   */
  private volatile VersesDao _versesDao;

  /**
   * Room calls this once while building the database; the helper it returns does not open the file
   * itself, and the RoomOpenHelper callback decides on first open whether to create, migrate or
   * only validate the schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 is the schema version Room upgrades to. The first hex string after
    // the delegate must equal the value createAllTables stores in room_master_table, and
    // RoomOpenHelper checks the stored value against these strings when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per verse position. With foreign keys on, the NO ACTION clauses make a delete or
        // id change on a Books row fail while rows here still point at it; nothing cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookChapterVerses` (`Id` INTEGER NOT NULL, `VerseNo` INTEGER NOT NULL, `ChapterNo` INTEGER NOT NULL, `BookId` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`BookId`) REFERENCES `Books`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Non-unique index so lookups by BookId avoid a full scan; validateMigration expects
        // exactly this name and column list, so the two must be changed together.
        _db.execSQL("CREATE  INDEX `BookChapterVerses_IX_BookId` ON `BookChapterVerses` (`BookId`)");
        // Id here is declared without NOT NULL, so inserting a null Id makes SQLite assign the
        // next rowid. Every other column may also be null, unlike the stricter Comments table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookIntroductions` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `BookId` INTEGER, `IntroMarkDown` TEXT, `IntroHTML` TEXT, `LifeForTodayMarkDown` TEXT, `LifeForTodayHTML` TEXT, `DateCreated` TEXT, `Status` INTEGER, FOREIGN KEY(`BookId`) REFERENCES `Books`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `BookIntroductions_IX_BookId` ON `BookIntroductions` (`BookId`)");
        // Books is the parent of BookChapterVerses and BookIntroductions. It has no foreign keys
        // or indices of its own, and Id is its whole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Books` (`Id` INTEGER NOT NULL, `Name` TEXT, `ShortName` TEXT, `Description` TEXT, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Commentaries` (`Id` INTEGER NOT NULL, `CommentaryName` TEXT, `CommentaryDescription` TEXT, PRIMARY KEY(`Id`))");
        // Id uses AUTOINCREMENT NOT NULL, so SQLite never reuses an id, even after the highest row
        // is deleted. DateCreated and Status are NOT NULL, so every insert must supply them. Each
        // comment points at both a verse position and a commentary.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comments` (`BookChapterVerseId` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CommentaryId` INTEGER NOT NULL, `CommentNotesMarkDown` TEXT, `CommentNotesHTML` TEXT, `LifeForTodayHTML` TEXT, `LifeForTodayMarkDown` TEXT, `DateCreated` TEXT NOT NULL, `Status` INTEGER NOT NULL, FOREIGN KEY(`BookChapterVerseId`) REFERENCES `BookChapterVerses`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`CommentaryId`) REFERENCES `Commentaries`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `Comments_IX_BookChapterVerseId` ON `Comments` (`BookChapterVerseId`)");
        // Standalone lookup table with no foreign keys; every column except Id may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Concordances` (`Id` INTEGER NOT NULL, `StrongId` TEXT, `StrongWord` TEXT, `StrongDefinition` TEXT, `Original` TEXT, `Phonetic` TEXT, `Origin` TEXT, `PartOfSpeech` TEXT, `Transliteration` TEXT, PRIMARY KEY(`Id`))");
        // Id is listed third here, unlike in most tables. The expected columns in
        // validateMigration live in a HashMap compared by name, so column order never affects the
        // schema check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Translations` (`Description` TEXT, `ShortName` TEXT, `Id` INTEGER NOT NULL, `Name` TEXT, PRIMARY KEY(`Id`))");
        // Links a verse text to one position and one translation; each foreign-key column gets its
        // own index below so joins from either side stay indexed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Verses` (`Id` INTEGER NOT NULL, `VerseText` TEXT, `BookChapterVerseId` INTEGER NOT NULL, `TranslationId` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`TranslationId`) REFERENCES `Translations`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`BookChapterVerseId`) REFERENCES `BookChapterVerses`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `Verses_IX_BookChapterVerseId` ON `Verses` (`BookChapterVerseId`)");
        _db.execSQL("CREATE  INDEX `Verses_IX_TranslationId` ON `Verses` (`TranslationId`)");
        // No foreign keys or indices; each row holds one SettingName, a required DateCreated and
        // six optional text slots.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VersionInfo` (`DateCreated` TEXT NOT NULL, `Id` INTEGER NOT NULL, `SettingName` TEXT, `SettingValue1` TEXT, `SettingValue2` TEXT, `SettingValue3` TEXT, `SettingValue4` TEXT, `SettingValue5` TEXT, `SettingValue6` TEXT, PRIMARY KEY(`Id`))");
        // The key column is lower-case id, unlike the Id of every other table, and
        // validateMigration uses the same spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Note` TEXT NOT NULL, `BookChapterVerseId` INTEGER NOT NULL, FOREIGN KEY(`BookChapterVerseId`) REFERENCES `BookChapterVerses`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Unique index, so at most one note can exist per BookChapterVerseId. A second plain
        // insert for the same verse fails with a constraint error.
        _db.execSQL("CREATE UNIQUE INDEX `idx_usernotes_bookchapterverseid` ON `UserNotes` (`BookChapterVerseId`)");
        // Room's own bookkeeping table. Its single row, keyed 42, holds the identity hash that
        // later opens compare with the expected one. INSERT OR REPLACE keeps that row single even
        // if this code runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1082d693e07a249fbd57bf779a8126f6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BookChapterVerses`");
        _db.execSQL("DROP TABLE IF EXISTS `BookIntroductions`");
        _db.execSQL("DROP TABLE IF EXISTS `Books`");
        _db.execSQL("DROP TABLE IF EXISTS `Commentaries`");
        _db.execSQL("DROP TABLE IF EXISTS `Comments`");
        _db.execSQL("DROP TABLE IF EXISTS `Concordances`");
        _db.execSQL("DROP TABLE IF EXISTS `Translations`");
        _db.execSQL("DROP TABLE IF EXISTS `Verses`");
        _db.execSQL("DROP TABLE IF EXISTS `VersionInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `UserNotes`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Initializes change tracking on this connection before any user callback runs, so a
        // callback already sees a ready tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column(name, type, notNull, primaryKeyPosition): notNull true mirrors NOT NULL, position
        // 1 marks the first and here only key column, and 0 means the column is not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsBookChapterVerses = new HashMap<String, TableInfo.Column>(4);
        _columnsBookChapterVerses.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsBookChapterVerses.put("VerseNo", new TableInfo.Column("VerseNo", "INTEGER", true, 0));
        _columnsBookChapterVerses.put("ChapterNo", new TableInfo.Column("ChapterNo", "INTEGER", true, 0));
        _columnsBookChapterVerses.put("BookId", new TableInfo.Column("BookId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookChapterVerses = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey(parent table, on-delete, on-update, child columns, parent columns). Here
        // BookId refers to Books.Id with NO ACTION both ways, exactly as in the CREATE statement.
        _foreignKeysBookChapterVerses.add(new TableInfo.ForeignKey("Books", "NO ACTION", "NO ACTION", Arrays.asList("BookId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesBookChapterVerses = new HashSet<TableInfo.Index>(1);
        _indicesBookChapterVerses.add(new TableInfo.Index("BookChapterVerses_IX_BookId", false, Arrays.asList("BookId")));
        final TableInfo _infoBookChapterVerses = new TableInfo("BookChapterVerses", _columnsBookChapterVerses, _foreignKeysBookChapterVerses, _indicesBookChapterVerses);
        final TableInfo _existingBookChapterVerses = TableInfo.read(_db, "BookChapterVerses");
        if (!_infoBookChapterVerses.equals(_existingBookChapterVerses)) {
          throw new IllegalStateException("Migration didn't properly handle BookChapterVerses(in.galnenor.lc.model.BookChapterVerses).\n"
                  + " Expected:\n" + _infoBookChapterVerses + "\n"
                  + " Found:\n" + _existingBookChapterVerses);
        }
        final HashMap<String, TableInfo.Column> _columnsBookIntroductions = new HashMap<String, TableInfo.Column>(8);
        // notNull is false because the DDL declares this Id without NOT NULL. The DDL and this
        // entry must change together or the check fails after the next migration.
        _columnsBookIntroductions.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1));
        _columnsBookIntroductions.put("BookId", new TableInfo.Column("BookId", "INTEGER", false, 0));
        _columnsBookIntroductions.put("IntroMarkDown", new TableInfo.Column("IntroMarkDown", "TEXT", false, 0));
        _columnsBookIntroductions.put("IntroHTML", new TableInfo.Column("IntroHTML", "TEXT", false, 0));
        _columnsBookIntroductions.put("LifeForTodayMarkDown", new TableInfo.Column("LifeForTodayMarkDown", "TEXT", false, 0));
        _columnsBookIntroductions.put("LifeForTodayHTML", new TableInfo.Column("LifeForTodayHTML", "TEXT", false, 0));
        _columnsBookIntroductions.put("DateCreated", new TableInfo.Column("DateCreated", "TEXT", false, 0));
        _columnsBookIntroductions.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookIntroductions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookIntroductions.add(new TableInfo.ForeignKey("Books", "NO ACTION", "NO ACTION", Arrays.asList("BookId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesBookIntroductions = new HashSet<TableInfo.Index>(1);
        _indicesBookIntroductions.add(new TableInfo.Index("BookIntroductions_IX_BookId", false, Arrays.asList("BookId")));
        final TableInfo _infoBookIntroductions = new TableInfo("BookIntroductions", _columnsBookIntroductions, _foreignKeysBookIntroductions, _indicesBookIntroductions);
        final TableInfo _existingBookIntroductions = TableInfo.read(_db, "BookIntroductions");
        if (!_infoBookIntroductions.equals(_existingBookIntroductions)) {
          throw new IllegalStateException("Migration didn't properly handle BookIntroductions(in.galnenor.lc.model.BookIntroductions).\n"
                  + " Expected:\n" + _infoBookIntroductions + "\n"
                  + " Found:\n" + _existingBookIntroductions);
        }
        final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(4);
        _columnsBooks.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsBooks.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsBooks.put("ShortName", new TableInfo.Column("ShortName", "TEXT", false, 0));
        _columnsBooks.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        // Empty sets mean the live Books table must have no foreign keys and no indices at all; an
        // index added by a migration would also have to appear here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooks = new TableInfo("Books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        final TableInfo _existingBooks = TableInfo.read(_db, "Books");
        if (!_infoBooks.equals(_existingBooks)) {
          throw new IllegalStateException("Migration didn't properly handle Books(in.galnenor.lc.model.Book).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        final HashMap<String, TableInfo.Column> _columnsCommentaries = new HashMap<String, TableInfo.Column>(3);
        _columnsCommentaries.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsCommentaries.put("CommentaryName", new TableInfo.Column("CommentaryName", "TEXT", false, 0));
        _columnsCommentaries.put("CommentaryDescription", new TableInfo.Column("CommentaryDescription", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentaries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentaries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentaries = new TableInfo("Commentaries", _columnsCommentaries, _foreignKeysCommentaries, _indicesCommentaries);
        final TableInfo _existingCommentaries = TableInfo.read(_db, "Commentaries");
        if (!_infoCommentaries.equals(_existingCommentaries)) {
          throw new IllegalStateException("Migration didn't properly handle Commentaries(in.galnenor.lc.model.Commentaries).\n"
                  + " Expected:\n" + _infoCommentaries + "\n"
                  + " Found:\n" + _existingCommentaries);
        }
        final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(9);
        _columnsComments.put("BookChapterVerseId", new TableInfo.Column("BookChapterVerseId", "INTEGER", true, 0));
        // notNull is true here, unlike BookIntroductions, because this DDL spells out PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsComments.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsComments.put("CommentaryId", new TableInfo.Column("CommentaryId", "INTEGER", true, 0));
        _columnsComments.put("CommentNotesMarkDown", new TableInfo.Column("CommentNotesMarkDown", "TEXT", false, 0));
        _columnsComments.put("CommentNotesHTML", new TableInfo.Column("CommentNotesHTML", "TEXT", false, 0));
        _columnsComments.put("LifeForTodayHTML", new TableInfo.Column("LifeForTodayHTML", "TEXT", false, 0));
        _columnsComments.put("LifeForTodayMarkDown", new TableInfo.Column("LifeForTodayMarkDown", "TEXT", false, 0));
        _columnsComments.put("DateCreated", new TableInfo.Column("DateCreated", "TEXT", true, 0));
        _columnsComments.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        // Foreign keys sit in a HashSet, so the order of the two entries does not matter when
        // compared; only their contents must match the live table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysComments = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysComments.add(new TableInfo.ForeignKey("BookChapterVerses", "NO ACTION", "NO ACTION", Arrays.asList("BookChapterVerseId"), Arrays.asList("Id")));
        _foreignKeysComments.add(new TableInfo.ForeignKey("Commentaries", "NO ACTION", "NO ACTION", Arrays.asList("CommentaryId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesComments = new HashSet<TableInfo.Index>(1);
        _indicesComments.add(new TableInfo.Index("Comments_IX_BookChapterVerseId", false, Arrays.asList("BookChapterVerseId")));
        final TableInfo _infoComments = new TableInfo("Comments", _columnsComments, _foreignKeysComments, _indicesComments);
        final TableInfo _existingComments = TableInfo.read(_db, "Comments");
        if (!_infoComments.equals(_existingComments)) {
          throw new IllegalStateException("Migration didn't properly handle Comments(in.galnenor.lc.model.Comments).\n"
                  + " Expected:\n" + _infoComments + "\n"
                  + " Found:\n" + _existingComments);
        }
        final HashMap<String, TableInfo.Column> _columnsConcordances = new HashMap<String, TableInfo.Column>(9);
        _columnsConcordances.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsConcordances.put("StrongId", new TableInfo.Column("StrongId", "TEXT", false, 0));
        _columnsConcordances.put("StrongWord", new TableInfo.Column("StrongWord", "TEXT", false, 0));
        _columnsConcordances.put("StrongDefinition", new TableInfo.Column("StrongDefinition", "TEXT", false, 0));
        _columnsConcordances.put("Original", new TableInfo.Column("Original", "TEXT", false, 0));
        _columnsConcordances.put("Phonetic", new TableInfo.Column("Phonetic", "TEXT", false, 0));
        _columnsConcordances.put("Origin", new TableInfo.Column("Origin", "TEXT", false, 0));
        _columnsConcordances.put("PartOfSpeech", new TableInfo.Column("PartOfSpeech", "TEXT", false, 0));
        _columnsConcordances.put("Transliteration", new TableInfo.Column("Transliteration", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConcordances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConcordances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConcordances = new TableInfo("Concordances", _columnsConcordances, _foreignKeysConcordances, _indicesConcordances);
        final TableInfo _existingConcordances = TableInfo.read(_db, "Concordances");
        if (!_infoConcordances.equals(_existingConcordances)) {
          throw new IllegalStateException("Migration didn't properly handle Concordances(in.galnenor.lc.model.Concordances).\n"
                  + " Expected:\n" + _infoConcordances + "\n"
                  + " Found:\n" + _existingConcordances);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslations = new HashMap<String, TableInfo.Column>(4);
        _columnsTranslations.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsTranslations.put("ShortName", new TableInfo.Column("ShortName", "TEXT", false, 0));
        // Id carries key position 1 even though it is the third column declared; the key position,
        // not the declaration order, is what the check compares.
        _columnsTranslations.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTranslations.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslations = new TableInfo("Translations", _columnsTranslations, _foreignKeysTranslations, _indicesTranslations);
        final TableInfo _existingTranslations = TableInfo.read(_db, "Translations");
        if (!_infoTranslations.equals(_existingTranslations)) {
          throw new IllegalStateException("Migration didn't properly handle Translations(in.galnenor.lc.model.Translations).\n"
                  + " Expected:\n" + _infoTranslations + "\n"
                  + " Found:\n" + _existingTranslations);
        }
        final HashMap<String, TableInfo.Column> _columnsVerses = new HashMap<String, TableInfo.Column>(4);
        _columnsVerses.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsVerses.put("VerseText", new TableInfo.Column("VerseText", "TEXT", false, 0));
        _columnsVerses.put("BookChapterVerseId", new TableInfo.Column("BookChapterVerseId", "INTEGER", true, 0));
        _columnsVerses.put("TranslationId", new TableInfo.Column("TranslationId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerses = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVerses.add(new TableInfo.ForeignKey("Translations", "NO ACTION", "NO ACTION", Arrays.asList("TranslationId"), Arrays.asList("Id")));
        _foreignKeysVerses.add(new TableInfo.ForeignKey("BookChapterVerses", "NO ACTION", "NO ACTION", Arrays.asList("BookChapterVerseId"), Arrays.asList("Id")));
        // Both single-column indices are non-unique, matching the plain CREATE INDEX statements
        // for Verses.
        final HashSet<TableInfo.Index> _indicesVerses = new HashSet<TableInfo.Index>(2);
        _indicesVerses.add(new TableInfo.Index("Verses_IX_BookChapterVerseId", false, Arrays.asList("BookChapterVerseId")));
        _indicesVerses.add(new TableInfo.Index("Verses_IX_TranslationId", false, Arrays.asList("TranslationId")));
        final TableInfo _infoVerses = new TableInfo("Verses", _columnsVerses, _foreignKeysVerses, _indicesVerses);
        final TableInfo _existingVerses = TableInfo.read(_db, "Verses");
        if (!_infoVerses.equals(_existingVerses)) {
          throw new IllegalStateException("Migration didn't properly handle Verses(in.galnenor.lc.model.Verse).\n"
                  + " Expected:\n" + _infoVerses + "\n"
                  + " Found:\n" + _existingVerses);
        }
        final HashMap<String, TableInfo.Column> _columnsVersionInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsVersionInfo.put("DateCreated", new TableInfo.Column("DateCreated", "TEXT", true, 0));
        _columnsVersionInfo.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsVersionInfo.put("SettingName", new TableInfo.Column("SettingName", "TEXT", false, 0));
        _columnsVersionInfo.put("SettingValue1", new TableInfo.Column("SettingValue1", "TEXT", false, 0));
        _columnsVersionInfo.put("SettingValue2", new TableInfo.Column("SettingValue2", "TEXT", false, 0));
        _columnsVersionInfo.put("SettingValue3", new TableInfo.Column("SettingValue3", "TEXT", false, 0));
        _columnsVersionInfo.put("SettingValue4", new TableInfo.Column("SettingValue4", "TEXT", false, 0));
        _columnsVersionInfo.put("SettingValue5", new TableInfo.Column("SettingValue5", "TEXT", false, 0));
        _columnsVersionInfo.put("SettingValue6", new TableInfo.Column("SettingValue6", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionInfo = new TableInfo("VersionInfo", _columnsVersionInfo, _foreignKeysVersionInfo, _indicesVersionInfo);
        final TableInfo _existingVersionInfo = TableInfo.read(_db, "VersionInfo");
        if (!_infoVersionInfo.equals(_existingVersionInfo)) {
          throw new IllegalStateException("Migration didn't properly handle VersionInfo(in.galnenor.lc.model.VersionInfo).\n"
                  + " Expected:\n" + _infoVersionInfo + "\n"
                  + " Found:\n" + _existingVersionInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserNotes = new HashMap<String, TableInfo.Column>(3);
        // Expected under the lower-case name id, matching the DDL, with notNull true and key
        // position 1.
        _columnsUserNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserNotes.put("Note", new TableInfo.Column("Note", "TEXT", true, 0));
        _columnsUserNotes.put("BookChapterVerseId", new TableInfo.Column("BookChapterVerseId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserNotes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserNotes.add(new TableInfo.ForeignKey("BookChapterVerses", "NO ACTION", "NO ACTION", Arrays.asList("BookChapterVerseId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesUserNotes = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index unique, mirroring CREATE UNIQUE INDEX; a migration that
        // built it as a plain index would fail this check.
        _indicesUserNotes.add(new TableInfo.Index("idx_usernotes_bookchapterverseid", true, Arrays.asList("BookChapterVerseId")));
        final TableInfo _infoUserNotes = new TableInfo("UserNotes", _columnsUserNotes, _foreignKeysUserNotes, _indicesUserNotes);
        final TableInfo _existingUserNotes = TableInfo.read(_db, "UserNotes");
        if (!_infoUserNotes.equals(_existingUserNotes)) {
          throw new IllegalStateException("Migration didn't properly handle UserNotes(in.galnenor.lc.model.UserNotes).\n"
                  + " Expected:\n" + _infoUserNotes + "\n"
                  + " Found:\n" + _existingUserNotes);
        }
      }
    }, "1082d693e07a249fbd57bf779a8126f6", "6d90a1a0c5a117685d7021dd0cc4cea5");
    // Combines the app context, the file name and the RoomOpenHelper callback into the
    // configuration the factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the DatabaseConfiguration, so this class does not choose the concrete
    // SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "BookChapterVerses","BookIntroductions","Books","Commentaries","Comments","Concordances","Translations","Verses","VersionInfo","UserNotes");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign-key checks to commit, so deleting a parent such as Books before its
        // children does not fail midway. By commit every table is empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes run in the order listed, and that order is harmless because checks are
      // deferred or disabled. All ten commit or roll back together.
      _db.execSQL("DELETE FROM `BookChapterVerses`");
      _db.execSQL("DELETE FROM `BookIntroductions`");
      _db.execSQL("DELETE FROM `Books`");
      _db.execSQL("DELETE FROM `Comments`");
      _db.execSQL("DELETE FROM `Commentaries`");
      _db.execSQL("DELETE FROM `Concordances`");
      _db.execSQL("DELETE FROM `Verses`");
      _db.execSQL("DELETE FROM `Translations`");
      _db.execSQL("DELETE FROM `VersionInfo`");
      _db.execSQL("DELETE FROM `UserNotes`");
      // Marks success only after the last delete. If any statement throws, endTransaction in the
      // finally block rolls back and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path, then restores foreign-key enforcement on older devices
      // so the connection behaves as it did after onOpen.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead-log content into the main file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it rebuilds the file and releases the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommentsDao getCommentsDao() {
    if (_commentsDao != null) {
      return _commentsDao;
    } else {
      synchronized(this) {
        if(_commentsDao == null) {
          _commentsDao = new CommentsDao_Impl(this);
        }
        return _commentsDao;
      }
    }
  }

  @Override
  public BookIntroductionsDao getBookIntroductionsDao() {
    if (_bookIntroductionsDao != null) {
      return _bookIntroductionsDao;
    } else {
      synchronized(this) {
        if(_bookIntroductionsDao == null) {
          _bookIntroductionsDao = new BookIntroductionsDao_Impl(this);
        }
        return _bookIntroductionsDao;
      }
    }
  }

  @Override
  public BooksDao getBookDao() {
    if (_booksDao != null) {
      return _booksDao;
    } else {
      synchronized(this) {
        if(_booksDao == null) {
          _booksDao = new BooksDao_Impl(this);
        }
        return _booksDao;
      }
    }
  }

  @Override
  public ConcordancesDao getConcordancesDao() {
    if (_concordancesDao != null) {
      return _concordancesDao;
    } else {
      synchronized(this) {
        if(_concordancesDao == null) {
          _concordancesDao = new ConcordancesDao_Impl(this);
        }
        return _concordancesDao;
      }
    }
  }

  @Override
  public BookChapterVersesDao getBookChapterVersesDao() {
    if (_bookChapterVersesDao != null) {
      return _bookChapterVersesDao;
    } else {
      synchronized(this) {
        if(_bookChapterVersesDao == null) {
          _bookChapterVersesDao = new BookChapterVersesDao_Impl(this);
        }
        return _bookChapterVersesDao;
      }
    }
  }

  @Override
  public VersesDao getVersesDao() {
    if (_versesDao != null) {
      return _versesDao;
    } else {
      synchronized(this) {
        if(_versesDao == null) {
          _versesDao = new VersesDao_Impl(this);
        }
        return _versesDao;
      }
    }
  }

  @Override
  public TranslationsDao getTranslationsDao() {
    if (_translationsDao != null) {
      return _translationsDao;
    } else {
      synchronized(this) {
        if(_translationsDao == null) {
          _translationsDao = new TranslationsDao_Impl(this);
        }
        return _translationsDao;
      }
    }
  }

  @Override
  public UserNotesDao getUserNotesDao() {
    if (_userNotesDao != null) {
      return _userNotesDao;
    } else {
      synchronized(this) {
        if(_userNotesDao == null) {
          _userNotesDao = new UserNotesDao_Impl(this);
        }
        return _userNotesDao;
      }
    }
  }
}
