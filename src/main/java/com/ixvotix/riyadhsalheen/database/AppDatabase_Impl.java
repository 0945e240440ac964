/*
 * Implements the app's Room database with seven tables, one of them an FTS4 index over Content
 * kept in step by triggers, and hands out one DAO per interface. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, validates and migrates the schema when the file is
 * opened. createInvalidationTracker registers the same table names so query observers are notified
 * of writes. Each DAO getter builds its implementation once, passing this database to it, and uses
 * this instance as the lock. clearAllTables empties every table inside a single transaction.
 */
package com.ixvotix.riyadhsalheen.database;

import app.db.dao.ContentDao;
import app.db.dao.ContentDaoImpl;
import app.db.dao.FavDaoImpl;
import app.db.dao.FtsSearchDao;
import app.db.dao.FtsSearchDaoImpl;
import app.db.dao.ItemDao;
import app.db.dao.NawawyDao;
import app.db.dao.NawawyDaoImpl;
import app.db.dao.NotesDao;
import app.db.dao.NotesDaoImpl;
import app.db.dao.RwahDao;
import app.db.dao.RwahDaoImpl;
import app.db.dao.TakhregDao;
import app.db.dao.TakhregDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is null until its getter first runs; volatile lets the getter's unlocked null
  // check see an instance that another thread published inside the synchronized block.
  private volatile ContentDao contentDao;

  private volatile TakhregDao takhregDao;

  private volatile RwahDao rwahDao;

  // Typed as ItemDao but filled with a FavDaoImpl by favDao(); the type name and the
  // implementation name differ, so search for both when tracing Fav access.
  private volatile ItemDao favDao;

  private volatile NotesDao notesDao;

  private volatile FtsSearchDao searchDao;

  private volatile NawawyDao nawawyDao;

  // The table list and the shadow map here must name the same tables that createAllTables builds;
  // a table missing from the list never notifies its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // content_fts is an external-content FTS table backed by Content
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("content_fts", "Content");
    // No database views are declared, so there are no view-to-table dependencies to register.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Seven names are passed, one for each CREATE TABLE in createAllTables; adding a table there
    // means adding it here too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Content", "content_fts", "Takhreg", "Rwah", "Fav", "notes", "Nawawy");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes below can block for as long as the
    // tables take to empty.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running all deletes in one transaction makes the clear all-or-nothing: if any DELETE
      // throws, setTransactionSuccessful is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Content`");
      // Deleting from Content already fires the BEFORE DELETE trigger for each row, which removes
      // that row's content_fts entry; this statement then empties whatever remains in the index.
      _db.execSQL("DELETE FROM `content_fts`");
      _db.execSQL("DELETE FROM `Takhreg`");
      _db.execSQL("DELETE FROM `Rwah`");
      _db.execSQL("DELETE FROM `Fav`");
      _db.execSQL("DELETE FROM `notes`");
      _db.execSQL("DELETE FROM `Nawawy`");
      super.setTransactionSuccessful();
    } finally {
      // In the finally block, so the transaction is closed whether the deletes succeed or throw.
      super.endTransaction();
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number 3 is the schema version. The helper compares it with the version stored in the
    // file to decide whether to create the schema, run migrations or just open it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of rowid. The sync
        // triggers below key the index on rowid, so a Content row with id 17 has docid 17 in
        // content_fts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`id` INTEGER, `c0id` TEXT, `bookno` TEXT, `bookname` TEXT, `doorno` TEXT, `doorname` TEXT, `hadethno` TEXT, `tarfhadeth` TEXT, `hadethtext` TEXT, `hadethtext_norm` TEXT, `hadethsharh` TEXT, `hadethsharh_norm` TEXT, `hadethsound` TEXT, `hadethtakhreg` TEXT, `sura` TEXT, `ayano` TEXT, `aya` TEXT, `ayasound` TEXT, `tafser` TEXT, `image` TEXT, `ta_bokhary` TEXT, `ta_moslem` TEXT, `ta_abodaod` TEXT, `ta_ansaee` TEXT, `ta_termze` TEXT, `ta_magh` TEXT, `ta_hakem` TEXT, `ta_ahmed` TEXT, `ta_darkot` TEXT, `ta_khzima` TEXT, `ta_malek` TEXT, `ta_bihki` TEXT, `trf` TEXT, `rawy_code` TEXT, `rawy_name` TEXT, `rawy_trg` TEXT, `tasnef` TEXT, `tasnefname` TEXT, PRIMARY KEY(`id`))");
        // External-content FTS4 over the two normalized columns with the porter tokenizer; the
        // text itself stays in Content and is read back by docid, so only the index is stored
        // here.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `content_fts` USING FTS4(`hadethtext_norm` TEXT, `hadethsharh_norm` TEXT, tokenize=porter, content=`Content`)");
        // For an update, the old index entry must be removed BEFORE the row changes, while the old
        // text is still readable through the external content; the AFTER UPDATE trigger then
        // indexes the new values.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_BEFORE_UPDATE BEFORE UPDATE ON `Content` BEGIN DELETE FROM `content_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_BEFORE_DELETE BEFORE DELETE ON `Content` BEGIN DELETE FROM `content_fts` WHERE `docid`=OLD.`rowid`; END");
        // Together with the BEFORE UPDATE trigger, an update becomes delete-then-insert in the
        // index under the same docid. Changing either _norm column without these triggers would
        // leave searches matching stale text.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_AFTER_UPDATE AFTER UPDATE ON `Content` BEGIN INSERT INTO `content_fts`(`docid`, `hadethtext_norm`, `hadethsharh_norm`) VALUES (NEW.`rowid`, NEW.`hadethtext_norm`, NEW.`hadethsharh_norm`); END");
        // New Content rows are indexed immediately. A row whose _norm columns are null is still
        // inserted into the index but has no terms to match.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_AFTER_INSERT AFTER INSERT ON `Content` BEGIN INSERT INTO `content_fts`(`docid`, `hadethtext_norm`, `hadethsharh_norm`) VALUES (NEW.`rowid`, NEW.`hadethtext_norm`, NEW.`hadethsharh_norm`); END");
        // All three columns are NOT NULL, so inserting a Takhreg without tkhreg or trgma fails
        // with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Takhreg` (`id` INTEGER NOT NULL, `tkhreg` TEXT NOT NULL, `trgma` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // pid is the primary key; id is a separate, nullable column with no uniqueness, so several
        // Rwah rows may share an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rwah` (`pid` INTEGER NOT NULL, `id` INTEGER, `name` TEXT, `trgma` TEXT, PRIMARY KEY(`pid`))");
        // AUTOINCREMENT keeps ids from being reused after deletes. h_id has no foreign key, so a
        // favourite can outlive the Content row it points to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Fav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `h_id` INTEGER, `title` TEXT)");
        // Same layout as Fav: auto-increment id, nullable h_id with no foreign key, so notes are
        // not removed along with Content rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `h_id` INTEGER, `note` TEXT)");
        // Keyed by a TEXT id, so lookups must pass strings; all columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Nawawy` (`id` TEXT NOT NULL, `tit` TEXT NOT NULL, `txt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with the fixed id 42, storing the identity hash of
        // this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below; on later
        // opens the stored value is compared with it to tell whether the file's schema matches
        // this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9dbcd0926f3c364eb0e1932dac7909e8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping Content also drops the four sync triggers attached to it, so they need no
        // separate DROP TRIGGER statements.
        _db.execSQL("DROP TABLE IF EXISTS `Content`");
        _db.execSQL("DROP TABLE IF EXISTS `content_fts`");
        _db.execSQL("DROP TABLE IF EXISTS `Takhreg`");
        _db.execSQL("DROP TABLE IF EXISTS `Rwah`");
        _db.execSQL("DROP TABLE IF EXISTS `Fav`");
        _db.execSQL("DROP TABLE IF EXISTS `notes`");
        _db.execSQL("DROP TABLE IF EXISTS `Nawawy`");
        // mCallbacks is null when no callbacks were registered, so every loop over it first checks
        // for null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a newly created file; callbacks see the empty schema
        // before any DAO uses it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised, and both happen
        // before user callbacks, so a callback can already run queries and be observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // The triggers were dropped in onPreMigrate, so they are recreated here after migrations
        // finish. IF NOT EXISTS makes this harmless if a migration already created them, and the
        // SQL must stay identical to createAllTables.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_BEFORE_UPDATE BEFORE UPDATE ON `Content` BEGIN DELETE FROM `content_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_BEFORE_DELETE BEFORE DELETE ON `Content` BEGIN DELETE FROM `content_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_AFTER_UPDATE AFTER UPDATE ON `Content` BEGIN INSERT INTO `content_fts`(`docid`, `hadethtext_norm`, `hadethsharh_norm`) VALUES (NEW.`rowid`, NEW.`hadethtext_norm`, NEW.`hadethsharh_norm`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_AFTER_INSERT AFTER INSERT ON `Content` BEGIN INSERT INTO `content_fts`(`docid`, `hadethtext_norm`, `hadethsharh_norm`) VALUES (NEW.`rowid`, NEW.`hadethtext_norm`, NEW.`hadethsharh_norm`); END");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the FTS sync triggers before migrations run, so migration statements that copy
        // or rewrite Content do not fire index updates against a table that may be mid-change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, NOT NULL flag, position in the primary key (1 for the key
        // column, 0 otherwise) and default value. For example, Content's id is nullable with
        // position 1, while Takhreg's tkhreg below is NOT NULL with position 0.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(38);
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("c0id", new TableInfo.Column("c0id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("bookno", new TableInfo.Column("bookno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("bookname", new TableInfo.Column("bookname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("doorno", new TableInfo.Column("doorno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("doorname", new TableInfo.Column("doorname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethno", new TableInfo.Column("hadethno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("tarfhadeth", new TableInfo.Column("tarfhadeth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethtext", new TableInfo.Column("hadethtext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethtext_norm", new TableInfo.Column("hadethtext_norm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethsharh", new TableInfo.Column("hadethsharh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethsharh_norm", new TableInfo.Column("hadethsharh_norm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethsound", new TableInfo.Column("hadethsound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("hadethtakhreg", new TableInfo.Column("hadethtakhreg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("sura", new TableInfo.Column("sura", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ayano", new TableInfo.Column("ayano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("aya", new TableInfo.Column("aya", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ayasound", new TableInfo.Column("ayasound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("tafser", new TableInfo.Column("tafser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_bokhary", new TableInfo.Column("ta_bokhary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_moslem", new TableInfo.Column("ta_moslem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_abodaod", new TableInfo.Column("ta_abodaod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_ansaee", new TableInfo.Column("ta_ansaee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_termze", new TableInfo.Column("ta_termze", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_magh", new TableInfo.Column("ta_magh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_hakem", new TableInfo.Column("ta_hakem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_ahmed", new TableInfo.Column("ta_ahmed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_darkot", new TableInfo.Column("ta_darkot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_khzima", new TableInfo.Column("ta_khzima", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_malek", new TableInfo.Column("ta_malek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("ta_bihki", new TableInfo.Column("ta_bihki", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("trf", new TableInfo.Column("trf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("rawy_code", new TableInfo.Column("rawy_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("rawy_name", new TableInfo.Column("rawy_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("rawy_trg", new TableInfo.Column("rawy_trg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("tasnef", new TableInfo.Column("tasnef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("tasnefname", new TableInfo.Column("tasnefname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("Content", _columnsContent, _foreignKeysContent, _indicesContent);
        // Reads the live table definition from the file; equals compares columns, foreign keys and
        // indices, so a single changed column type or null flag fails validation.
        final TableInfo _existingContent = TableInfo.read(_db, "Content");
        if (!_infoContent.equals(_existingContent)) {
          // A false result makes opening fail with this message, which prints the expected and the
          // found definitions side by side so the drifting column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "Content(com.ixvotix.riyadhsalheen.entities.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        final HashSet<String> _columnsContentFts = new HashSet<String>(3);
        _columnsContentFts.add("hadethtext_norm");
        _columnsContentFts.add("hadethsharh_norm");
        // The FTS check compares the table name, the column set and the options (tokenizer,
        // content table) parsed from this CREATE statement, which must match the one in
        // createAllTables.
        final FtsTableInfo _infoContentFts = new FtsTableInfo("content_fts", _columnsContentFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `content_fts` USING FTS4(`hadethtext_norm` TEXT, `hadethsharh_norm` TEXT, tokenize=porter, content=`Content`)");
        final FtsTableInfo _existingContentFts = FtsTableInfo.read(_db, "content_fts");
        if (!_infoContentFts.equals(_existingContentFts)) {
          return new RoomOpenHelper.ValidationResult(false, "content_fts(com.ixvotix.riyadhsalheen.entities.ContentFts).\n"
                  + " Expected:\n" + _infoContentFts + "\n"
                  + " Found:\n" + _existingContentFts);
        }
        // Takhreg expects all three columns NOT NULL, matching the CREATE statement; relaxing one
        // of them in either place alone makes every open fail.
        final HashMap<String, TableInfo.Column> _columnsTakhreg = new HashMap<String, TableInfo.Column>(3);
        _columnsTakhreg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakhreg.put("tkhreg", new TableInfo.Column("tkhreg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakhreg.put("trgma", new TableInfo.Column("trgma", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTakhreg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTakhreg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTakhreg = new TableInfo("Takhreg", _columnsTakhreg, _foreignKeysTakhreg, _indicesTakhreg);
        final TableInfo _existingTakhreg = TableInfo.read(_db, "Takhreg");
        if (!_infoTakhreg.equals(_existingTakhreg)) {
          return new RoomOpenHelper.ValidationResult(false, "Takhreg(com.ixvotix.riyadhsalheen.entities.Takhreg).\n"
                  + " Expected:\n" + _infoTakhreg + "\n"
                  + " Found:\n" + _existingTakhreg);
        }
        // pid is the key column at position 1; id is just an ordinary nullable INTEGER here, as in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRwah = new HashMap<String, TableInfo.Column>(4);
        _columnsRwah.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRwah.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRwah.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRwah.put("trgma", new TableInfo.Column("trgma", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRwah = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRwah = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRwah = new TableInfo("Rwah", _columnsRwah, _foreignKeysRwah, _indicesRwah);
        final TableInfo _existingRwah = TableInfo.read(_db, "Rwah");
        if (!_infoRwah.equals(_existingRwah)) {
          return new RoomOpenHelper.ValidationResult(false, "Rwah(com.ixvotix.riyadhsalheen.entities.Rwah).\n"
                  + " Expected:\n" + _infoRwah + "\n"
                  + " Found:\n" + _existingRwah);
        }
        // Fav and notes differ only in their third column, title versus note, so each is checked
        // separately against its own name.
        final HashMap<String, TableInfo.Column> _columnsFav = new HashMap<String, TableInfo.Column>(3);
        _columnsFav.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFav.put("h_id", new TableInfo.Column("h_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFav.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFav = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFav = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFav = new TableInfo("Fav", _columnsFav, _foreignKeysFav, _indicesFav);
        final TableInfo _existingFav = TableInfo.read(_db, "Fav");
        if (!_infoFav.equals(_existingFav)) {
          return new RoomOpenHelper.ValidationResult(false, "Fav(com.ixvotix.riyadhsalheen.entities.Fav).\n"
                  + " Expected:\n" + _infoFav + "\n"
                  + " Found:\n" + _existingFav);
        }
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(3);
        _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("h_id", new TableInfo.Column("h_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        if (!_infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(com.ixvotix.riyadhsalheen.entities.Note).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // Nawawy's key column is TEXT, so a file where id was created as INTEGER would fail this
        // check.
        final HashMap<String, TableInfo.Column> _columnsNawawy = new HashMap<String, TableInfo.Column>(3);
        _columnsNawawy.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNawawy.put("tit", new TableInfo.Column("tit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNawawy.put("txt", new TableInfo.Column("txt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNawawy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNawawy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNawawy = new TableInfo("Nawawy", _columnsNawawy, _foreignKeysNawawy, _indicesNawawy);
        final TableInfo _existingNawawy = TableInfo.read(_db, "Nawawy");
        if (!_infoNawawy.equals(_existingNawawy)) {
          return new RoomOpenHelper.ValidationResult(false, "Nawawy(com.ixvotix.riyadhsalheen.entities.Nawawy).\n"
                  + " Expected:\n" + _infoNawawy + "\n"
                  + " Found:\n" + _existingNawawy);
        }
        // Reached only after all seven checks pass; the checks return at the first mismatch, so
        // later tables are not examined once one fails.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9dbcd0926f3c364eb0e1932dac7909e8", "702446c6b3e0c491f30e2f8d9cf95a97");
    // The name comes from the Room configuration; a null name gives an in-memory database with
    // nothing written to disk.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides which concrete SQLite helper is used, and the
    // callback built above is attached to it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are declared, so schema upgrades depend only on migrations supplied in
  // the configuration, or on destructive recreation.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because there are no automatic migrations that would need spec instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so missing
    // converters can be detected before queries run.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentDao.class, ContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TakhregDao.class, TakhregDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RwahDao.class, RwahDaoImpl.getRequiredConverters());
    // ItemDao is keyed to FavDaoImpl's converters, matching the implementation that favDao()
    // creates.
    _typeConvertersMap.put(ItemDao.class, FavDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FtsSearchDao.class, FtsSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NawawyDao.class, NawawyDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ContentDao contentDao() {
    // Fast path: once built, the DAO is returned without taking the lock.
    if (contentDao != null) {
      return contentDao;
    } else {
      // Locks on the database itself, the monitor every DAO getter shares, so two threads creating
      // different DAOs for the first time wait for each other briefly.
      synchronized(this) {
        // Checked again inside the lock because two threads can both pass the outer null check;
        // without this, each would build its own ContentDaoImpl.
        if(contentDao == null) {
          contentDao = new ContentDaoImpl(this);
        }
        return contentDao;
      }
    }
  }

  @Override
  public FtsSearchDao searchDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          // Same double-checked creation as contentDao; every caller after the first gets this one
          // FtsSearchDaoImpl bound to this database.
          searchDao = new FtsSearchDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  @Override
  public ItemDao favDao() {
    if (favDao != null) {
      return favDao;
    } else {
      synchronized(this) {
        if(favDao == null) {
          // The instance stored under ItemDao is a FavDaoImpl; the interface and the
          // implementation names differ.
          favDao = new FavDaoImpl(this);
        }
        return favDao;
      }
    }
  }

  @Override
  public NawawyDao nawawyDao() {
    if (nawawyDao != null) {
      return nawawyDao;
    } else {
      synchronized(this) {
        if(nawawyDao == null) {
          // Created lazily under the shared lock; the first caller pays the construction cost and
          // later calls return the cached instance.
          nawawyDao = new NawawyDaoImpl(this);
        }
        return nawawyDao;
      }
    }
  }

  @Override
  public NotesDao notesDao() {
    if (notesDao != null) {
      return notesDao;
    } else {
      synchronized(this) {
        if(notesDao == null) {
          // The inner null check keeps two racing first calls from each building a NotesDaoImpl.
          notesDao = new NotesDaoImpl(this);
        }
        return notesDao;
      }
    }
  }

  @Override
  public RwahDao rwahDao() {
    if (rwahDao != null) {
      return rwahDao;
    } else {
      synchronized(this) {
        if(rwahDao == null) {
          // Built once and reused; the RwahDaoImpl keeps its reference to this database for all of
          // its queries.
          rwahDao = new RwahDaoImpl(this);
        }
        return rwahDao;
      }
    }
  }

  @Override
  public TakhregDao takhregDao() {
    if (takhregDao != null) {
      return takhregDao;
    } else {
      synchronized(this) {
        if(takhregDao == null) {
          // Last of the seven lazily created DAOs; it follows the same lock and null checks, so
          // all seven getters behave alike under concurrent first use.
          takhregDao = new TakhregDaoImpl(this);
        }
        return takhregDao;
      }
    }
  }
}
