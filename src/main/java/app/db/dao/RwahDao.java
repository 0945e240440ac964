package app.db.dao;

import entity.ChapterRow;
import l2.d_2;

import java.util.List;

/**
 * Read-only rwah access; getByPid emits null when no row matches.
 */
public interface RwahDao {

    d_2<List<ChapterRow>> getAll();


    d_2<ChapterRow> getByPid(int pid);
}
