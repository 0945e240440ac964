package app.db.dao;

import entity.BookEntity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Read-only takhreg access; getById emits null when no id matches.
 */
public interface TakhregDao {
    ListenableFuture<BookEntity> getById(String id);

    ListenableFuture<List<BookEntity>> getAll();
}
