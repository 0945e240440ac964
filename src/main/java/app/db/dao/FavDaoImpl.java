package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.FavoriteEntity;
import i0.h_2;
import i0.t_2;
import i0.w_2;
import i0.z_2;
import l2.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the fav table. Every method returns a d_2 and does its database work inside a
 * Callable rather than in the method body, so calling a method alone touches no rows.
 */
@SuppressWarnings("unchecked")
public final class FavDaoImpl implements ItemDao {
    private final t_2 db;

    private final h_2 insertionAdapter;

    private final z_2 deleteAllStatement;

    private final z_2 deleteByHIdStatement;

    public FavDaoImpl(final t_2 __db) {
        this.db = __db;
        this.insertionAdapter = new h_2(__db) {
            @Override
            public String e() {
                // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is written
                // with no explicit id; any other id is written as given. OR ABORT makes a
                // constraint violation fail this insert and throw, rather than replacing or
                // skipping the row.
                return "INSERT OR ABORT INTO `Fav` (`id`,`h_id`,`title`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void i(final n0.n_2 statement, final Object entity) {
                bind(statement, (FavoriteEntity) entity);
            }

            // Positions 1 to 3 follow the column list of the INSERT above, so reordering either
            // side alone puts values into the wrong columns. The primitive id is always bound, and
            // a null hId or title goes to W instead.
            public void bind(final n0.n_2 statement, final FavoriteEntity entity) {
                statement.D(1, entity.id);
                if (entity.hId == null) {
                    statement.W(2);
                } else {
                    statement.D(2, entity.hId);
                }
                if (entity.title == null) {
                    statement.W(3);
                } else {
                    statement.B(3, entity.title);
                }
            }
        };
        this.deleteAllStatement = new z_2(__db) {
            @Override
            public String e() {
                final String query = "DELETE FROM fav";
                return query;
            }
        };
        // A row whose h_id is NULL never satisfies h_id = ?, so such rows survive this delete
        // whatever value is bound.
        this.deleteByHIdStatement = new z_2(__db) {
            @Override
            public String e() {
                final String query = "DELETE FROM fav where h_id =?";
                return query;
            }
        };
    }

    /**
     * Always an empty, immutable list.
     */
    public static List getRequiredTypes() {
        return Collections.emptyList();
    }

    /**
     * select * fixes no column order, so the columns are found by name rather than by position.
     */
    @Override
    public d_2<List<FavoriteEntity>> getAll() {
        final String _sql = "select * from fav";
        final w_2 _statement = w_2.g(_sql, 0);
        // One signal per call; the same object goes to the cursor query and to j0.a_2.b.
        final CancellationSignal _cancellationSignal = l0.b_2.a();
        return j0.a_2.b(db, false, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() throws Exception {
                final Cursor _cursor = l0.b_2.c(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = l0.a_2.e(_cursor, "id");
                    final int _cursorIndexOfHId = l0.a_2.e(_cursor, "h_id");
                    final int _cursorIndexOfTitle = l0.a_2.e(_cursor, "title");
                    // Presized from the row count. When no row matches, the caller gets an empty
                    // list, never null.
                    final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteEntity _item;
                        _item = new FavoriteEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Integer _tmpHId;
                        // h_id and title may be NULL and map to null fields, while id is read
                        // straight into an int.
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
                    // Closing in finally releases the cursor even when mapping a row throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    @Override
    public d_2<Integer> clear() {
        return j0.a_2.a(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The statement is fetched before the try, so if this fetch throws, neither db.i()
                // nor h runs.
                final n0.n_2 _stmt = deleteAllStatement.b();
                db.e();
                // A is reached only when K returns. db.i() and h(_stmt) run in finally on success
                // and failure alike, so the statement is always handed back.
                try {
                    final Integer _result = _stmt.K();
                    db.A();
                    return _result;
                } finally {
                    db.i();
                    deleteAllStatement.h(_stmt);
                }
            }
        });
    }

    /**
     * Filters on h_id, not on id, so one hId can yield many rows or none.
     */
    @Override
    public d_2<List<FavoriteEntity>> getById(final int hId) {
        final String _sql = "select * from fav where h_id = ?";
        final w_2 _statement = w_2.g(_sql, 1);
        int _argIndex = 1;
        // Bound here, outside call(), so the value is fixed when getById is called.
        _statement.D(_argIndex, hId);
        final CancellationSignal _cancellationSignal = l0.b_2.a();
        return j0.a_2.b(db, false, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() throws Exception {
                final Cursor _cursor = l0.b_2.c(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = l0.a_2.e(_cursor, "id");
                    final int _cursorIndexOfHId = l0.a_2.e(_cursor, "h_id");
                    final int _cursorIndexOfTitle = l0.a_2.e(_cursor, "title");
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
    public d_2<Integer> deleteById(final int hId) {
        return j0.a_2.a(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final n0.n_2 _stmt = deleteByHIdStatement.b();
                int _argIndex = 1;
                // Bound inside call(), so each run of the Callable binds the captured hId afresh.
                _stmt.D(_argIndex, hId);
                db.e();
                try {
                    final Integer _result = _stmt.K();
                    db.A();
                    return _result;
                } finally {
                    db.i();
                    deleteByHIdStatement.h(_stmt);
                }
            }
        });
    }

    /**
     * Passes the given entities to insertionAdapter.j, which uses the INSERT OR ABORT statement. A
     * is reached only if j returns without throwing, and db.i() runs either way.
     */
    @Override
    public d_2<Void> deleteAll(final FavoriteEntity... entity) {
        return j0.a_2.a(db, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.e();
                try {
                    insertionAdapter.j(entity);
                    db.A();
                    return null;
                } finally {
                    db.i();
                }
            }
        });
    }
}
