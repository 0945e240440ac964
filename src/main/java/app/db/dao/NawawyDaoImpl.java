/*
 * Reads rows of the nawawy table into BookRow2 objects and returns ListenableFutures whose
 * Callables run the query only when GuavaRoom invokes them. Both methods name the columns id, tit
 * and txt, so each reads them at fixed cursor positions 0, 1 and 2 and copies tit into title and
 * txt into text. getAll yields every row sorted on id, and getById yields the first match or null.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.BookRow2;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.guava.GuavaRoom;
import androidx.room.RoomSQLiteQuery;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NawawyDaoImpl implements NawawyDao {
    /**
     * The database both queries run on; no method in this class writes to it.
     */
    private final RoomDatabase db;

    public NawawyDaoImpl(final RoomDatabase __db) {
        this.db = __db;
    }

    /**
     * Empty list: every column is read as a plain string, so no converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ListenableFuture<List<BookRow2>> getAll() {
        // The explicit column list fixes positions 0 to 2 for the loop below, so no lookup by name
        // is needed; order by id gives the list its order.
        final String _sql = "select  id ,tit, txt from nawawy order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<BookRow2>>() {
            @Override
            public List<BookRow2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // Sized from getCount; an empty table produces an empty list rather than null.
                    final List<BookRow2> _result = new ArrayList<BookRow2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookRow2 _item;
                        _item = new BookRow2();
                        // Each column is null-checked, so a SQL NULL leaves its field null; a row
                        // with all three columns NULL still produces an object.
                        if (_cursor.isNull(0)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getString(0);
                        }
                        if (_cursor.isNull(1)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(1);
                        }
                        if (_cursor.isNull(2)) {
                            _item.text = null;
                        } else {
                            _item.text = _cursor.getString(2);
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

    @Override
    public ListenableFuture<BookRow2> getById(final String id) {
        final String _sql = "select id ,tit, txt from nawawy where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and in SQL id = NULL matches no row, so the future then completes
        // with null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<BookRow2>() {
            @Override
            public BookRow2 call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final BookRow2 _result;
                    // Only the first matching row is read; with no match, _result is null rather
                    // than an empty BookRow2.
                    if (_cursor.moveToFirst()) {
                        _result = new BookRow2();
                        if (_cursor.isNull(0)) {
                            _result.id = null;
                        } else {
                            _result.id = _cursor.getString(0);
                        }
                        if (_cursor.isNull(1)) {
                            _result.title = null;
                        } else {
                            _result.title = _cursor.getString(1);
                        }
                        if (_cursor.isNull(2)) {
                            _result.text = null;
                        } else {
                            _result.text = _cursor.getString(2);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The finally block closes the cursor on both the found and the not-found
                    // path, and also when a read throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }
}
