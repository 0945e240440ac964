package app.db.dao;

import entity.BookEntity;
import l2.d_2;

import java.util.List;

/**
 * Read-only takhreg access; getById emits null when no id matches.
 */
public interface TakhregDao {
    d_2<BookEntity> getById(String id);

    d_2<List<BookEntity>> getAll();
}
