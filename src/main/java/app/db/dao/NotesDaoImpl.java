/*
 * Keeps the notes table in step with NoteEntity objects, whose id, hId and note fields map to the
 * id, h_id and note columns. The constructor wires an INSERT OR ABORT adapter and two reusable
 * DELETE statements, one for the whole table and one by h_id, to the single RoomDatabase. getAll
 * and getByHId bind any argument immediately, give GuavaRoom the query plus a cancellation signal,
 * and map columns by name once the Callable runs. deleteAll, deleteByHId and insertAll each wrap
 * their statement in one transaction inside the Callable and commit only when it completes.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.NoteEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.guava.GuavaRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the notes table. Every method returns a ListenableFuture and runs its work in a Callable, so
 * nothing touches the table until that Callable is invoked.
 */
@SuppressWarnings("unchecked")
public final class NotesDaoImpl implements NotesDao {
    /**
     * Shared by the adapter, both delete statements and every query and transaction below.
     */
    private final RoomDatabase db;

    /**
     * One adapter serves all insertAll calls; because it is declared raw, its Object bind has to
     * cast to NoteEntity.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Statement that empties the table; only deleteAll acquires and releases it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Statement reused by deleteByHId, which rebinds its h_id placeholder every time it acquires
     * it.
     */
    private final SharedSQLiteStatement deleteByHIdStatement;

    public NotesDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // A bound id of 0 becomes NULL through nullif, and any nonzero id such as 12 is
                // inserted unchanged; on a constraint conflict OR ABORT makes the statement throw.
                return "INSERT OR ABORT INTO `notes` (`id`,`h_id`,`note`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // A non-NoteEntity argument would fail this cast with ClassCastException.
                bind(statement, (NoteEntity) entity);
            }

            // Bind positions must match the column order id, h_id, note of the INSERT. id is a
            // primitive and always bound; a null hId or note takes the bindNull branch.
            public void bind(final SupportSQLiteStatement statement, final NoteEntity entity) {
                statement.bindLong(1, entity.id);
                if (entity.hId == null) {
                    statement.bindNull(2);
                } else {
                    // hId is unboxed only on the non-null branch, which keeps a null from being
                    // unboxed.
                    statement.bindLong(2, entity.hId);
                }
                if (entity.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.note);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM notes";
                return query;
            }
        };
        this.deleteByHIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Its single placeholder, position 1, receives the hId given to deleteByHId.
                final String query = "DELETE FROM notes where h_id =?";
                return query;
            }
        };
    }

    /**
     * No converters are needed: id and hId are bound as integers and note as a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ListenableFuture<List<NoteEntity>> getAll() {
        // With select *, column positions depend on the table, so indexes are resolved by name
        // below.
        final String _sql = "select * from notes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A fresh signal per call, shared by the cursor query and GuavaRoom.createListenableFuture.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // GuavaRoom calls this Callable later; the true flag after _statement hands the query
        // object over to it instead of releasing it here.
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<NoteEntity>>() {
            @Override
            public List<NoteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // getColumnIndexOrThrow throws when a column is absent, and the cursor is
                    // still closed in finally.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "h_id");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    // The list is presized from getCount and stays empty, not null, when the table
                    // has no rows.
                    final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NoteEntity _item;
                        _item = new NoteEntity();
                        final int _tmpId;
                        // The primitive int id gets no null check, while h_id and note are tested
                        // with isNull so a SQL NULL stays null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Integer _tmpHId;
                        if (_cursor.isNull(_cursorIndexOfHId)) {
                            _tmpHId = null;
                        } else {
                            _tmpHId = _cursor.getInt(_cursorIndexOfHId);
                        }
                        _item.hId = _tmpHId;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on every path, so the cursor is released even if mapping a row throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    @Override
    public ListenableFuture<Integer> deleteAll() {
        return GuavaRoom.createListenableFuture(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Fetched before the try, so a failure here skips endTransaction and release entirely.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                // setTransactionSuccessful runs only after executeUpdateDelete succeeds. endTransaction and release(_stmt) are in finally, so the
                // statement is returned on every path.
                try {
                    // The boxed count of deleted rows becomes the future's value, 0 when the table
                    // was already empty.
                    final Integer _result = _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public ListenableFuture<Integer> deleteByHId(final int hId) {
        return GuavaRoom.createListenableFuture(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByHIdStatement.acquire();
                int _argIndex = 1;
                // The hId is bound inside the Callable, just after acquire, so each execution
                // carries this call's value.
                _stmt.bindLong(_argIndex, hId);
                db.beginTransaction();
                try {
                    // Returns how many notes had this h_id, 0 if none.
                    final Integer _result = _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                    deleteByHIdStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public ListenableFuture<List<NoteEntity>> getByHId(final int hId) {
        // Matches on h_id and returns every matching note, or an empty list when none match.
        final String _sql = "select * from notes where h_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound on the calling thread before the future is built, so later changes by the caller
        // cannot alter it.
        _statement.bindLong(_argIndex, hId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<NoteEntity>>() {
            @Override
            public List<NoteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "h_id");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NoteEntity _item;
                        _item = new NoteEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Integer _tmpHId;
                        if (_cursor.isNull(_cursorIndexOfHId)) {
                            _tmpHId = null;
                        } else {
                            _tmpHId = _cursor.getInt(_cursorIndexOfHId);
                        }
                        _item.hId = _tmpHId;
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        _item.note = _tmpNote;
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
     * setTransactionSuccessful is reached only when insert returns, and endTransaction runs whether or not insert throws.
     */
    @Override
    public ListenableFuture<Void> insertAll(final NoteEntity... entity) {
        return GuavaRoom.createListenableFuture(db, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // One transaction covers all entities, so if the second of two hits a conflict
                    // and insert throws, endTransaction also undoes the first.
                    insertionAdapter.insert(entity);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }
}
