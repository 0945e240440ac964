/*
 * Implements ContentDao against a RoomDatabase. Each method writes its SQL, acquires a pooled
 * RoomSQLiteQuery sized to its argument count, binds the arguments and hands a Callable to
 * GuavaRoom. GuavaRoom runs the Callable asynchronously and completes the returned
 * ListenableFuture. The Callable opens a cursor, copies each row's columns into a new row object,
 * and closes the cursor before returning. The statement is released once the future finishes, and
 * cancelling the future signals the running query. The only state shared between calls is the
 * database reference, so the methods need no particular call order.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.BookRow;
import entity.ChapterRow2;
import entity.DoorRow;
import entity.HadithEntity;

/**
 * Every column is read as a String except id, which becomes a nullable Integer. A SQL NULL in any
 * column becomes a Java null rather than a value such as 0 or an empty string.
 */
public final class ContentDaoImpl implements ContentDao {
  /**
   * The database every query runs against; it goes to both DBUtil.query and GuavaRoom and is the
   * only state the class holds.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the reference; no query runs until a method's future executes its Callable.
   */
  public ContentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns an empty list because every column is read directly into a String or Integer field, so
   * no type converter is involved in any of these queries.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Loads every content row with ten of its columns, ordered numerically by hadethno. The Callable
   * reads these columns by position, from index 0 (id) through index 9 (hadethtext), matching the
   * order of the select list.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> getAllContent() {
    final String _sql = "select id, hadethno, trf, aya, doorno, doorname, rawy_name, hadethsharh, hadethsound, hadethtext from content order by (hadethno + 0)";
    // Acquires a pooled statement with room for zero arguments. The count must equal the number of
    // ? placeholders in _sql, which is why the methods that bind one or two values acquire with 1
    // or 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Created before the future so the same signal can go both to DBUtil.query, which runs the
    // query with it, and to GuavaRoom, which cancels it if the future is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false runs the Callable outside a transaction. The true after _statement tells GuavaRoom
    // to release the statement when the future completes, so _statement is not to be used again
    // after this call.
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        // The false means the cursor is not copied before reading; rows are read straight from it
        // inside this Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Presizes the list to the row count; a query that matches nothing yields an empty list,
          // not null.
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item;
            _item = new HadithEntity();
            final Integer _tmpId;
            // Columns are read by position, so index 0 here must stay id. Reordering or adding a
            // column in _sql without shifting these indices would put values into the wrong
            // fields. isNull is checked first because getInt on a NULL would give 0 rather than
            // null.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.aya = null;
            } else {
              _item.aya = _cursor.getString(3);
            }
            if (_cursor.isNull(4)) {
              _item.doorno = null;
            } else {
              _item.doorno = _cursor.getString(4);
            }
            if (_cursor.isNull(5)) {
              _item.doorname = null;
            } else {
              _item.doorname = _cursor.getString(5);
            }
            if (_cursor.isNull(6)) {
              _item.rawyName = null;
            } else {
              _item.rawyName = _cursor.getString(6);
            }
            if (_cursor.isNull(7)) {
              _item.hadethsharh = null;
            } else {
              _item.hadethsharh = _cursor.getString(7);
            }
            if (_cursor.isNull(8)) {
              _item.hadethsound = null;
            } else {
              _item.hadethsound = _cursor.getString(8);
            }
            if (_cursor.isNull(9)) {
              _item.hadethtext = null;
            } else {
              _item.hadethtext = _cursor.getString(9);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Looks up one row by id with select *, so all ten mapped columns are filled. The future holds
   * null when no row has that id, and if several did only the first would be used.
   */
  @Override
  public ListenableFuture<HadithEntity> getContentById(final int id) {
    final String _sql = "select * from content where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long at position 1; being a primitive it has no null case, unlike
    // the String parameters below.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<HadithEntity>() {
      @Override
      public HadithEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // select * returns the table's columns in schema order, so each index is looked up by
          // name instead of assumed. getColumnIndexOrThrow throws if a column such as rawy_name is
          // absent, which fails the future rather than reading a wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDoorno = CursorUtil.getColumnIndexOrThrow(_cursor, "doorno");
          final int _cursorIndexOfDoorname = CursorUtil.getColumnIndexOrThrow(_cursor, "doorname");
          final int _cursorIndexOfHadethno = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethno");
          final int _cursorIndexOfHadethtext = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethtext");
          final int _cursorIndexOfHadethsharh = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethsharh");
          final int _cursorIndexOfHadethsound = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethsound");
          final int _cursorIndexOfAya = CursorUtil.getColumnIndexOrThrow(_cursor, "aya");
          final int _cursorIndexOfTrf = CursorUtil.getColumnIndexOrThrow(_cursor, "trf");
          final int _cursorIndexOfRawyName = CursorUtil.getColumnIndexOrThrow(_cursor, "rawy_name");
          final HadithEntity _result;
          // moveToFirst returns false on an empty result, which takes the else branch and yields
          // null.
          if (_cursor.moveToFirst()) {
            _result = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            if (_cursor.isNull(_cursorIndexOfDoorno)) {
              _result.doorno = null;
            } else {
              _result.doorno = _cursor.getString(_cursorIndexOfDoorno);
            }
            if (_cursor.isNull(_cursorIndexOfDoorname)) {
              _result.doorname = null;
            } else {
              _result.doorname = _cursor.getString(_cursorIndexOfDoorname);
            }
            if (_cursor.isNull(_cursorIndexOfHadethno)) {
              _result.hadethno = null;
            } else {
              _result.hadethno = _cursor.getString(_cursorIndexOfHadethno);
            }
            if (_cursor.isNull(_cursorIndexOfHadethtext)) {
              _result.hadethtext = null;
            } else {
              _result.hadethtext = _cursor.getString(_cursorIndexOfHadethtext);
            }
            if (_cursor.isNull(_cursorIndexOfHadethsharh)) {
              _result.hadethsharh = null;
            } else {
              _result.hadethsharh = _cursor.getString(_cursorIndexOfHadethsharh);
            }
            if (_cursor.isNull(_cursorIndexOfHadethsound)) {
              _result.hadethsound = null;
            } else {
              _result.hadethsound = _cursor.getString(_cursorIndexOfHadethsound);
            }
            if (_cursor.isNull(_cursorIndexOfAya)) {
              _result.aya = null;
            } else {
              _result.aya = _cursor.getString(_cursorIndexOfAya);
            }
            if (_cursor.isNull(_cursorIndexOfTrf)) {
              _result.trf = null;
            } else {
              _result.trf = _cursor.getString(_cursorIndexOfTrf);
            }
            if (_cursor.isNull(_cursorIndexOfRawyName)) {
              _result.rawyName = null;
            } else {
              _result.rawyName = _cursor.getString(_cursorIndexOfRawyName);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Lists the rows of one doorno, filling only id, hadethno, trf and aya. The other fields stay as
   * a new HadithEntity has them, and rows come back numerically ordered by hadethno.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> getContentByDoorno(final String doorno) {
    final String _sql = "select id, hadethno, trf, aya from content where doorno = ? order by (hadethno + 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null doorno is bound as SQL NULL, and doorno = NULL is not true for any row in SQLite. So
    // a null argument yields an empty list rather than the rows whose doorno is NULL.
    if (doorno == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, doorno);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item;
            _item = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.aya = null;
            } else {
              _item.aya = _cursor.getString(3);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Requires both tasnef and tasnefname to match, binding the values in placeholder order: tasnef
   * at 1, tasnefName at 2. Only id, hadethno and trf are filled on each result.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> getContentByTasnefAndName(final String tasnef,
      final String tasnefName) {
    final String _sql = "select id, hadethno, trf from content where tasnef=? and tasnefname = ? order by (hadethno + 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tasnef == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tasnef);
    }
    // Position 2 belongs to the second placeholder, tasnefname = ?. Swapping the two bind
    // positions would compare each value against the other column.
    _argIndex = 2;
    if (tasnefName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tasnefName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item;
            _item = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Like getContentByTasnefAndName without the tasnefname condition. It returns every row of the
   * tasnef across all its names, mapped to id, hadethno and trf.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> getContentByTasnef(final String tasnef) {
    final String _sql = "select id, hadethno, trf from content where tasnef = ? order by (hadethno + 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tasnef == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tasnef);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item;
            _item = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Selects rows whose rawy_name equals the argument exactly. A null name matches nothing, for the
   * same reason as in getContentByDoorno.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> getContentByRawy(final String rawyName) {
    final String _sql = "select id, hadethno, trf from content where rawy_name = ? order by (hadethno + 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rawyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rawyName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item;
            _item = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Substring search on hadethtakhreg that returns id, hadethno and trf for each match, ordered
   * numerically by hadethno.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> searchByTakhreg(final String takhreg) {
    // SQLite builds the pattern as '%' || value || '%', so a % or _ inside the value keeps its
    // wildcard meaning. Under SQLite's default LIKE rules only ASCII letters match
    // case-insensitively. An empty string gives '%%', which matches every non-NULL hadethtakhreg,
    // and a null value gives a NULL pattern and no rows.
    final String _sql = "select id, hadethno, trf from content where hadethtakhreg like '%'||?||'%' order by (hadethno + 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (takhreg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, takhreg);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item;
            _item = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Returns one DoorRow per distinct doorname within a book, sorted by doorno. Because grouping is
   * on doorname, each row's doorno comes from one of that group's rows, and SQLite does not pin
   * which one. Doors sharing a name collapse into a single entry.
   */
  @Override
  public ListenableFuture<List<DoorRow>> getDoorsByBook(final String bookNo) {
    final String _sql = "select doorno, doorname from content where bookno = ? group by doorname order by doorno";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookNo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<DoorRow>>() {
      @Override
      public List<DoorRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<DoorRow> _result = new ArrayList<DoorRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoorRow _item;
            _item = new DoorRow();
            if (_cursor.isNull(0)) {
              _item.doorno = null;
            } else {
              _item.doorno = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item.doorname = null;
            } else {
              _item.doorname = _cursor.getString(1);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Returns one BookRow per distinct bookname across the whole table, ordered by bookno. As in
   * getDoorsByBook, each bookno comes from one row of that name's group. There are no arguments,
   * so the statement is acquired with zero.
   */
  @Override
  public ListenableFuture<List<BookRow>> getAllBooks() {
    final String _sql = "select bookno, bookname from content group by bookname order by bookno";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<BookRow>>() {
      @Override
      public List<BookRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<BookRow> _result = new ArrayList<BookRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookRow _item;
            _item = new BookRow();
            if (_cursor.isNull(0)) {
              _item.bookno = null;
            } else {
              _item.bookno = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item.bookname = null;
            } else {
              _item.bookname = _cursor.getString(1);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Returns one ChapterRow2 per distinct tasnef, sorted by tasnef. id and tasnefname are not
   * grouped, so each holds the value from a single row of that tasnef rather than all of them.
   * getTasnefNames is the query that lists every name under a tasnef.
   */
  @Override
  public ListenableFuture<List<ChapterRow2>> getAllTasnefs() {
    // The two comparisons exclude rows whose tasnef is the text 'NULL' or is empty. Rows with a
    // real SQL NULL tasnef drop out too, because != against NULL gives NULL rather than true.
    final String _sql = "select id, tasnef, tasnefname from Content where tasnef != 'NULL' and tasnef != '' group by tasnef order by tasnef";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<ChapterRow2>>() {
      @Override
      public List<ChapterRow2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<ChapterRow2> _result = new ArrayList<ChapterRow2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChapterRow2 _item;
            _item = new ChapterRow2();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.tasnef = null;
            } else {
              _item.tasnef = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.tasnefname = null;
            } else {
              _item.tasnefname = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Returns one ChapterRow2 per distinct tasnefname under the given tasnef, with id taken from one
   * row of each group. There is no order by clause, so the list's order is whatever SQLite's
   * grouping produces.
   */
  @Override
  public ListenableFuture<List<ChapterRow2>> getTasnefNames(final String tasnef) {
    final String _sql = "SELECT id, tasnef, tasnefname from content where tasnef=? group by tasnefname";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tasnef == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tasnef);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<ChapterRow2>>() {
      @Override
      public List<ChapterRow2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<ChapterRow2> _result = new ArrayList<ChapterRow2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChapterRow2 _item;
            _item = new ChapterRow2();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.tasnef = null;
            } else {
              _item.tasnef = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.tasnefname = null;
            } else {
              _item.tasnefname = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Loads full rows for a list of ids, filling all ten columns as getContentById does. The SQL is
   * built on each call because the number of ? placeholders depends on the list size.
   */
  @Override
  public ListenableFuture<List<HadithEntity>> getContentByIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from content where id in (");
    // ids must not be null, since size() is called on it before any query is built.
    final int _inputSize = ids.size();
    // For ids [3, 7] this appends ?,? to give select * from content where id in (?,?), with an
    // argument count of 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id at the next position from 1, in list order. A null element binds SQL NULL,
    // which matches no row. A duplicate id gets its own placeholder, but the matching row still
    // appears once.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<HadithEntity>>() {
      @Override
      public List<HadithEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDoorno = CursorUtil.getColumnIndexOrThrow(_cursor, "doorno");
          final int _cursorIndexOfDoorname = CursorUtil.getColumnIndexOrThrow(_cursor, "doorname");
          final int _cursorIndexOfHadethno = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethno");
          final int _cursorIndexOfHadethtext = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethtext");
          final int _cursorIndexOfHadethsharh = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethsharh");
          final int _cursorIndexOfHadethsound = CursorUtil.getColumnIndexOrThrow(_cursor, "hadethsound");
          final int _cursorIndexOfAya = CursorUtil.getColumnIndexOrThrow(_cursor, "aya");
          final int _cursorIndexOfTrf = CursorUtil.getColumnIndexOrThrow(_cursor, "trf");
          final int _cursorIndexOfRawyName = CursorUtil.getColumnIndexOrThrow(_cursor, "rawy_name");
          // There is no order by, so rows need not follow the order of ids, and an id with no row
          // is simply absent from the list.
          final List<HadithEntity> _result = new ArrayList<HadithEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithEntity _item_1;
            _item_1 = new HadithEntity();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item_1.id = _tmpId;
            if (_cursor.isNull(_cursorIndexOfDoorno)) {
              _item_1.doorno = null;
            } else {
              _item_1.doorno = _cursor.getString(_cursorIndexOfDoorno);
            }
            if (_cursor.isNull(_cursorIndexOfDoorname)) {
              _item_1.doorname = null;
            } else {
              _item_1.doorname = _cursor.getString(_cursorIndexOfDoorname);
            }
            if (_cursor.isNull(_cursorIndexOfHadethno)) {
              _item_1.hadethno = null;
            } else {
              _item_1.hadethno = _cursor.getString(_cursorIndexOfHadethno);
            }
            if (_cursor.isNull(_cursorIndexOfHadethtext)) {
              _item_1.hadethtext = null;
            } else {
              _item_1.hadethtext = _cursor.getString(_cursorIndexOfHadethtext);
            }
            if (_cursor.isNull(_cursorIndexOfHadethsharh)) {
              _item_1.hadethsharh = null;
            } else {
              _item_1.hadethsharh = _cursor.getString(_cursorIndexOfHadethsharh);
            }
            if (_cursor.isNull(_cursorIndexOfHadethsound)) {
              _item_1.hadethsound = null;
            } else {
              _item_1.hadethsound = _cursor.getString(_cursorIndexOfHadethsound);
            }
            if (_cursor.isNull(_cursorIndexOfAya)) {
              _item_1.aya = null;
            } else {
              _item_1.aya = _cursor.getString(_cursorIndexOfAya);
            }
            if (_cursor.isNull(_cursorIndexOfTrf)) {
              _item_1.trf = null;
            } else {
              _item_1.trf = _cursor.getString(_cursorIndexOfTrf);
            }
            if (_cursor.isNull(_cursorIndexOfRawyName)) {
              _item_1.rawyName = null;
            } else {
              _item_1.rawyName = _cursor.getString(_cursorIndexOfRawyName);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }
}
