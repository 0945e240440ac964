/*
 * Declares asynchronous reads of BookRow2 rows: the full list, and one row found by a String id.
 */
package app.db.dao;

import entity.BookRow2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface NawawyDao {

    ListenableFuture<List<BookRow2>> getAll();


    ListenableFuture<BookRow2> getById(String id);
}
