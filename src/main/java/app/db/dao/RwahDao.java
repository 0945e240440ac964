/*
 * Declares asynchronous reads of ChapterRow rows: all of them, or one chosen by its int pid.
 */
package app.db.dao;

import entity.ChapterRow;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface RwahDao {

    ListenableFuture<List<ChapterRow>> getAll();


    ListenableFuture<ChapterRow> getByPid(int pid);
}
