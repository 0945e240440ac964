package app.db.dao;

import entity.BookRow2;
import l2.d_2;

import java.util.List;

/**
 * Read-only access to the nawawy table; no writes are declared.
 */
public interface NawawyDao {

    d_2<List<BookRow2>> getAll();


    d_2<BookRow2> getById(String id);
}
