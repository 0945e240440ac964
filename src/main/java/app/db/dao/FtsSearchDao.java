/*
 * Declares the full-text searches. Each joins content to content_fts by rowid and returns
 * SearchRow results for a MATCH expression as a ListenableFuture.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import entity.SearchRow;

@Dao
public interface FtsSearchDao {

    /**
     * query is MATCH syntax, and FtsSearchDaoImpl holds its own copy of this SQL.
     */
    @Query("select id, trf, hadethno, hadethtext from content " +
            "JOIN content_fts ON content.id = content_fts.rowid " +
            "where content_fts.hadethsharh_norm match :query")
    ListenableFuture<List<SearchRow>> searchSharh(String query);

    @Query("select id, trf, hadethno, hadethtext from content " +
            "JOIN content_fts ON content.id = content_fts.rowid " +
            "where content_fts.hadethtext_norm match :query")
    ListenableFuture<List<SearchRow>> searchText(String query);

    // Search across all columns of the full-text table.
    @Query("select id, trf, hadethno, hadethtext from content " +
            "JOIN content_fts ON content.id = content_fts.rowid " +
            "where content_fts match :query")
    ListenableFuture<List<SearchRow>> searchFts(String query);
}
