/*
 * Reads the rwah table into ChapterRow objects through ListenableFutures whose Callables query
 * only when GuavaRoom runs them. getAll names its columns pid, id, name and trgma, reads them by
 * position, and sorts on id. getByPid selects * and looks each column up by name, returning the
 * first row whose pid matches, or null. No method here writes to the table.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.ChapterRow;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.guava.GuavaRoom;
import androidx.room.RoomSQLiteQuery;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RwahDaoImpl implements RwahDao {
    /**
     * The database both reads run against.
     */
    private final RoomDatabase db;

    public RwahDaoImpl(final RoomDatabase __db) {
        this.db = __db;
    }

    /**
     * Empty list: the columns map to int, Integer and String without converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ListenableFuture<List<ChapterRow>> getAll() {
        // This column order fixes the positions read below: pid at 0, id at 1, name at 2 and trgma
        // at 3.
        final String _sql = "select pid, id ,name, trgma from rwah order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<ChapterRow>>() {
            @Override
            public List<ChapterRow> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // Sized from getCount; an empty table gives an empty list.
                    final List<ChapterRow> _result = new ArrayList<ChapterRow>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChapterRow _item;
                        _item = new ChapterRow();
                        // pid goes into a primitive int and is read without a null check, while
                        // id, name and trgma go through isNull so that NULL stays null.
                        _item.pid = _cursor.getInt(0);
                        if (_cursor.isNull(1)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getInt(1);
                        }
                        if (_cursor.isNull(2)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(2);
                        }
                        if (_cursor.isNull(3)) {
                            _item.trgma = null;
                        } else {
                            _item.trgma = _cursor.getString(3);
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
    public ListenableFuture<ChapterRow> getByPid(final int pid) {
        // select * leaves column positions to the table definition, which is why this method
        // resolves pid, id, name and trgma by name.
        final String _sql = "select * from rwah where pid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // pid is bound on the calling thread when getByPid is called, not when the query later
        // runs.
        _statement.bindLong(_argIndex, pid);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<ChapterRow>() {
            @Override
            public ChapterRow call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // Each lookup throws if the column is missing, and the finally block still
                    // closes the cursor.
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTrgma = CursorUtil.getColumnIndexOrThrow(_cursor, "trgma");
                    final ChapterRow _result;
                    // moveToFirst maps a single row even if several share the pid; with none, the
                    // future completes with null.
                    if (_cursor.moveToFirst()) {
                        _result = new ChapterRow();
                        _result.pid = _cursor.getInt(_cursorIndexOfPid);
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _result.id = null;
                        } else {
                            _result.id = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _result.name = null;
                        } else {
                            _result.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursor.isNull(_cursorIndexOfTrgma)) {
                            _result.trgma = null;
                        } else {
                            _result.trgma = _cursor.getString(_cursorIndexOfTrgma);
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
}
