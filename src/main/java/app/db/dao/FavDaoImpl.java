/*
 * Maps the fav table to FavoriteEntity objects for an ItemDao, and each operation returns a
 * ListenableFuture that GuavaRoom.createListenableFuture builds around a Callable. The constructor
 * prepares three reusable pieces on the one RoomDatabase: an INSERT OR ABORT adapter for
 * insertAll, a DELETE of all rows for clear, and a DELETE by h_id for deleteById. Reads acquire a
 * RoomSQLiteQuery and bind any argument on the caller's thread, then hand the query and a fresh
 * CancellationSignal to GuavaRoom. Writes acquire, bind and run their statement inside the
 * Callable, between beginTransaction and endTransaction, and commit only if the statement
 * completes.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.FavoriteEntity;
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
 * Reads and writes the fav table. Every method returns a ListenableFuture and does its database work inside a
 * Callable rather than in the method body, so calling a method alone touches no rows.
 */
@SuppressWarnings("unchecked")
public final class FavDaoImpl implements ItemDao {
    /**
     * The database every query, statement and transaction in this class runs on; the adapter and
     * both shared statements are also built on it.
     */
    private final RoomDatabase db;

    /**
     * Built once in the constructor and reused by every insertAll call; it is a raw type, so its
     * bind receives Object and casts.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Reusable DELETE FROM fav statement used only by clear, which pairs each acquire with a
     * release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable delete-by-h_id statement used only by deleteById, whose one placeholder is bound
     * again on every call.
     */
    private final SharedSQLiteStatement deleteByHIdStatement;

    public FavDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and passes any other id through, so an
                // entity with id 0 reaches the table with a NULL id while id 7 is stored as 7. OR
                // ABORT makes a constraint conflict fail the statement with an exception.
                return "INSERT OR ABORT INTO `Fav` (`id`,`h_id`,`title`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // Bridges the raw adapter's Object signature to the typed overload below; anything
                // other than a FavoriteEntity fails the cast with ClassCastException.
                bind(statement, (FavoriteEntity) entity);
            }

            // Positions 1 to 3 follow the column list of the INSERT above, so reordering either
            // side alone puts values into the wrong columns. The primitive id is always bound, and
            // a null hId or title goes to bindNull instead.
            public void bind(final SupportSQLiteStatement statement, final FavoriteEntity entity) {
                statement.bindLong(1, entity.id);
                if (entity.hId == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer hId is unboxed and widened to long only after the null check, so
                    // a null never reaches bindLong.
                    statement.bindLong(2, entity.hId);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM fav";
                return query;
            }
        };
        this.deleteByHIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Position 1 is the only placeholder, and deleteById fills it with its hId
                // argument.
                final String query = "DELETE FROM fav where h_id =?";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because no column here needs a type converter: values are bound and
     * read as plain integers and strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public ListenableFuture<List<FavoriteEntity>> getAll() {
        // select * leaves column order to the table definition, so the loop below finds id, h_id
        // and title by name rather than by position.
        final String _sql = "select * from fav";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // One signal per call; the same object goes to the cursor query and to GuavaRoom.createListenableFuture.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The query runs only when GuavaRoom invokes this Callable; _statement and a true flag
        // follow it, so the query object goes to GuavaRoom instead of being released in this
        // method.
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // getColumnIndexOrThrow throws if the result lacks the column, and the finally
                    // block still closes the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "h_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    // getCount sizes the list to the row count up front; an empty table gives an
                    // empty list, not null.
                    final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteEntity _item;
                        _item = new FavoriteEntity();
                        final int _tmpId;
                        // id goes into a primitive int and is read with no null check, unlike the
                        // two fields below.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Integer _tmpHId;
                        // Checking isNull first keeps a NULL h_id as null in the Integer field
                        // instead of turning it into a number.
                        if (_cursor.isNull(_cursorIndexOfHId)) {
                            _tmpHId = null;
                        } else {
                            _tmpHId = _cursor.getInt(_cursorIndexOfHId);
                        }
                        _item.hId = _tmpHId;
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.title = _tmpTitle;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor whether the mapping finishes or throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    @Override
    public ListenableFuture<Integer> clear() {
        return GuavaRoom.createListenableFuture(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The statement is fetched before the try, so if this fetch throws, neither endTransaction
                // nor release runs.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                // setTransactionSuccessful is reached only when executeUpdateDelete returns. endTransaction and release(_stmt) run in finally on success
                // and failure alike, so the statement is always handed back.
                try {
                    // executeUpdateDelete returns the number of rows deleted, boxed into the
                    // future's Integer; an empty table yields 0.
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
    public ListenableFuture<List<FavoriteEntity>> getById(final int hId) {
        // This filters on h_id, not id, and returns every matching row as a list, which is empty
        // when none match.
        final String _sql = "select * from fav where h_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // hId is bound here, on the calling thread and before the future exists, so the value is
        // fixed when getById is called.
        _statement.bindLong(_argIndex, hId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return GuavaRoom.createListenableFuture(db, false, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "h_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteEntity _item;
                        _item = new FavoriteEntity();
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
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.title = _tmpTitle;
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
    public ListenableFuture<Integer> deleteById(final int hId) {
        return GuavaRoom.createListenableFuture(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByHIdStatement.acquire();
                int _argIndex = 1;
                // Binding happens inside the Callable right after acquire, so each run of the
                // shared statement carries this call's hId and not a value left from an earlier
                // call.
                _stmt.bindLong(_argIndex, hId);
                db.beginTransaction();
                try {
                    // Returns how many rows had this h_id, or 0 when none did.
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

    /**
     * Passes the given entities to insertionAdapter.insert, which uses the INSERT OR ABORT statement.
     * setTransactionSuccessful is reached only if insert returns without throwing, and endTransaction runs either way.
     */
    @Override
    public ListenableFuture<Void> insertAll(final FavoriteEntity... entity) {
        return GuavaRoom.createListenableFuture(db, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // All entities go in one transaction: if the third of three conflicts, OR
                    // ABORT makes insert throw, setTransactionSuccessful is skipped, and
                    // endTransaction rolls back the first two as well.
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
