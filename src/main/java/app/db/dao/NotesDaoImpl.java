package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import entity.NoteEntity;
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
 * Reads and writes the notes table. Every method returns a d_2 and runs its work in a Callable, so
 * nothing touches the table until that Callable is invoked.
 */
@SuppressWarnings("unchecked")
public final class NotesDaoImpl implements NotesDao {
    private final t_2 db;

    private final h_2 insertionAdapter;

    private final z_2 deleteAllStatement;

    private final z_2 deleteByHIdStatement;

    public NotesDaoImpl(final t_2 __db) {
        this.db = __db;
        this.insertionAdapter = new h_2(__db) {
            @Override
            public String e() {
                // An id of 0 becomes NULL through nullif, so an entity still at 0 is written
                // without an explicit id. OR ABORT makes a constraint violation throw instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `notes` (`id`,`h_id`,`note`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void i(final n0.n_2 statement, final Object entity) {
                bind(statement, (NoteEntity) entity);
            }

            // Bind positions must match the column order id, h_id, note of the INSERT. id is a
            // primitive and always bound; a null hId or note takes the W branch.
            public void bind(final n0.n_2 statement, final NoteEntity entity) {
                statement.D(1, entity.id);
                if (entity.hId == null) {
                    statement.W(2);
                } else {
                    statement.D(2, entity.hId);
                }
                if (entity.note == null) {
                    statement.W(3);
                } else {
                    statement.B(3, entity.note);
                }
            }
        };
        this.deleteAllStatement = new z_2(__db) {
            @Override
            public String e() {
                final String query = "DELETE FROM notes";
                return query;
            }
        };
        this.deleteByHIdStatement = new z_2(__db) {
            @Override
            public String e() {
                // Notes whose h_id is NULL never match = and are left in place.
                final String query = "DELETE FROM notes where h_id =?";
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
     * select * leaves the column order open, so each column index is looked up by name.
     */
    @Override
    public d_2<List<NoteEntity>> getAll() {
        final String _sql = "select * from notes";
        final w_2 _statement = w_2.g(_sql, 0);
        // A fresh signal per call, shared by the cursor query and j0.a_2.b.
        final CancellationSignal _cancellationSignal = l0.b_2.a();
        return j0.a_2.b(db, false, new Callable<List<NoteEntity>>() {
            @Override
            public List<NoteEntity> call() throws Exception {
                final Cursor _cursor = l0.b_2.c(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = l0.a_2.e(_cursor, "id");
                    final int _cursorIndexOfHId = l0.a_2.e(_cursor, "h_id");
                    final int _cursorIndexOfNote = l0.a_2.e(_cursor, "note");
                    // With no rows this stays an empty list; the caller never gets null.
                    final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NoteEntity _item;
                        _item = new NoteEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final Integer _tmpHId;
                        // h_id and note may be NULL and become null, while id goes into a
                        // primitive int.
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
                    // Closing in finally frees the cursor even if a row fails to map.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    @Override
    public d_2<Integer> deleteAll() {
        return j0.a_2.a(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Fetched before the try, so a failure here skips db.i() and h entirely.
                final n0.n_2 _stmt = deleteAllStatement.b();
                db.e();
                // A runs only after K succeeds. db.i() and h(_stmt) are in finally, so the
                // statement is returned on every path.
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

    @Override
    public d_2<Integer> deleteByHId(final int hId) {
        return j0.a_2.a(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // hId is bound inside call(), so every run of the Callable binds the captured
                // value again.
                final n0.n_2 _stmt = deleteByHIdStatement.b();
                int _argIndex = 1;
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

    @Override
    public d_2<List<NoteEntity>> getByHId(final int hId) {
        final String _sql = "select * from notes where h_id = ?";
        final w_2 _statement = w_2.g(_sql, 1);
        int _argIndex = 1;
        // Bound at call time, outside the Callable, so the filter value is fixed before any query
        // runs.
        _statement.D(_argIndex, hId);
        final CancellationSignal _cancellationSignal = l0.b_2.a();
        return j0.a_2.b(db, false, new Callable<List<NoteEntity>>() {
            @Override
            public List<NoteEntity> call() throws Exception {
                final Cursor _cursor = l0.b_2.c(db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = l0.a_2.e(_cursor, "id");
                    final int _cursorIndexOfHId = l0.a_2.e(_cursor, "h_id");
                    final int _cursorIndexOfNote = l0.a_2.e(_cursor, "note");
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
     * A is reached only when j returns, and db.i() runs whether or not j throws.
     */
    @Override
    public d_2<Void> insertAll(final NoteEntity... entity) {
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
