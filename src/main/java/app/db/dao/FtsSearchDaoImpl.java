/*
 * Implements FtsSearchDao's three full-text searches. Each binds the caller's string to a MATCH on
 * content_fts, joins the hits back to content by rowid, and maps id, trf, hadethno and hadethtext
 * into SearchRow objects. As in ContentDaoImpl, the returned future comes from GuavaRoom, whose
 * Callable reads and then closes the cursor. The methods differ only in the MATCH target:
 * hadethsharh_norm, hadethtext_norm, or the whole content_fts table.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.SearchRow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FtsSearchDaoImpl implements FtsSearchDao {
  // Database shared by all three searches and passed to both DBUtil.query and GuavaRoom.
  private final RoomDatabase __db;

  public FtsSearchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  // Empty because every SearchRow column is read as a String or Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Matches only against hadethsharh_norm, yet returns hadethtext rather than the column that was
  // searched.
  @Override
  public ListenableFuture<List<SearchRow>> searchSharh(final String query) {
    // The join keeps only content rows whose id equals a matching content_fts rowid. There is no
    // order by, so results follow the order in which SQLite produces matches.
    final String _sql = "select id, trf, hadethno, hadethtext from content "
        + "JOIN content_fts ON content.id = content_fts.rowid "
        + "where content_fts.hadethsharh_norm match ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The string is interpreted as MATCH syntax, not plain text, so operators and quotes in it
    // take effect. A string that is not a valid match expression makes SQLite raise an error,
    // which fails the future.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<SearchRow>>() {
      @Override
      public List<SearchRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<SearchRow> _result = new ArrayList<SearchRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRow _item;
            _item = new SearchRow();
            final Integer _tmpId;
            // Positions follow the select list id, trf, hadethno, hadethtext, where trf comes
            // before hadethno, unlike the order in ContentDaoImpl's queries.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.hadethtext = null;
            } else {
              _item.hadethtext = _cursor.getString(3);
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

  // Same as searchSharh except that the MATCH is limited to hadethtext_norm.
  @Override
  public ListenableFuture<List<SearchRow>> searchText(final String query) {
    final String _sql = "select id, trf, hadethno, hadethtext from content "
        + "JOIN content_fts ON content.id = content_fts.rowid "
        + "where content_fts.hadethtext_norm match ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<SearchRow>>() {
      @Override
      public List<SearchRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<SearchRow> _result = new ArrayList<SearchRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRow _item;
            _item = new SearchRow();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.hadethtext = null;
            } else {
              _item.hadethtext = _cursor.getString(3);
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

  // Matching against the table name searches every indexed column of content_fts, so a row is
  // returned when any of them matches.
  @Override
  public ListenableFuture<List<SearchRow>> searchFts(final String query) {
    final String _sql = "select id, trf, hadethno, hadethtext from content "
        + "JOIN content_fts ON content.id = content_fts.rowid "
        + "where content_fts match ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<SearchRow>>() {
      @Override
      public List<SearchRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<SearchRow> _result = new ArrayList<SearchRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRow _item;
            _item = new SearchRow();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.id = _tmpId;
            if (_cursor.isNull(1)) {
              _item.trf = null;
            } else {
              _item.trf = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.hadethno = null;
            } else {
              _item.hadethno = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.hadethtext = null;
            } else {
              _item.hadethtext = _cursor.getString(3);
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
}
