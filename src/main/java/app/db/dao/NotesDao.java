/*
 * Declares asynchronous operations on NoteEntity rows: list all, list or delete by hId, delete
 * all, and insert any number of entities at once.
 */
package app.db.dao;

import entity.NoteEntity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface NotesDao {

    ListenableFuture<List<NoteEntity>> getAll();

    ListenableFuture<Integer> deleteAll();

    ListenableFuture<Integer> deleteByHId(int hId);

    ListenableFuture<List<NoteEntity>> getByHId(int hId);

    ListenableFuture<Void> insertAll(NoteEntity... entity);

}
