/*
 * Reads the takhreg table into BookEntity objects; both methods select id, tkhreg and trgma by
 * name in the SQL and read them at cursor positions 0, 1 and 2. getById returns the first row
 * whose id equals a String argument, or null, and getAll returns every row sorted on tkhreg. Each
 * method builds its query and bindings at call time and leaves the cursor work to a Callable run
 * through GuavaRoom.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.BookEntity;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.guava.GuavaRoom;
import androidx.room.RoomSQLiteQuery;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TakhregDaoImpl implements TakhregDao {
    /**
     * The database both reads run against; no method here writes.
     */
    private final RoomDatabase db;

    public TakhregDaoImpl(final RoomDatabase __db) {
        this.db = __db;
    }

    /**
     * Empty list: values come out as Integer and String without converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ListenableFuture<BookEntity> getById(final String id) {
        // The explicit columns keep positions 0 to 2 fixed for the mapping below.
        final String _sql = "select id ,tkhreg, trgma from takhreg where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL; since id = NULL is never true in SQL, no row matches and the
        // result is null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<BookEntity>() {
            @Override
            public BookEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final BookEntity _result;
                    // Only the first row is mapped; no match gives null instead of an empty
                    // BookEntity.
                    if (_cursor.moveToFirst()) {
                        _result = new BookEntity();
                        // id is an Integer field filled by getInt only when not NULL, so a NULL id
                        // stays null rather than becoming a number.
                        if (_cursor.isNull(0)) {
                            _result.id = null;
                        } else {
                            _result.id = _cursor.getInt(0);
                        }
                        if (_cursor.isNull(1)) {
                            _result.tkhreg = null;
                        } else {
                            _result.tkhreg = _cursor.getString(1);
                        }
                        if (_cursor.isNull(2)) {
                            _result.trgma = null;
                        } else {
                            _result.trgma = _cursor.getString(2);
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

    @Override
    public ListenableFuture<List<BookEntity>> getAll() {
        // Sorted on tkhreg rather than id, so the list comes back in tkhreg order.
        final String _sql = "select id ,tkhreg, trgma from takhreg order by tkhreg";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<BookEntity>>() {
            @Override
            public List<BookEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // An empty table leaves the list empty, not null.
                    final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookEntity _item;
                        _item = new BookEntity();
                        if (_cursor.isNull(0)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getInt(0);
                        }
                        if (_cursor.isNull(1)) {
                            _item.tkhreg = null;
                        } else {
                            _item.tkhreg = _cursor.getString(1);
                        }
                        if (_cursor.isNull(2)) {
                            _item.trgma = null;
                        } else {
                            _item.trgma = _cursor.getString(2);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on every path, releasing the cursor even when reading a row throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }
}
