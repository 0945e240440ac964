package app.db.dao;

import entity.NoteEntity;
import l2.d_2;

import java.util.List;

/**
 * Notes keyed by h_id: read, insert, and delete in full or per hId.
 */
public interface NotesDao {

    d_2<List<NoteEntity>> getAll();

    d_2<Integer> deleteAll();

    d_2<Integer> deleteByHId(int hId);

    d_2<List<NoteEntity>> getByHId(int hId);

    d_2<Void> insertAll(NoteEntity... entity);

}
