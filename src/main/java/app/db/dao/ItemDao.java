/*
 * Declares Room access to the Favorite table: listing all rows, lookup and deletion by deletedid,
 * clearing, and inserting.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import entity.FavoriteEntity;

@Dao
public interface ItemDao {

    @Query("select * from Favorite")
    ListenableFuture<List<FavoriteEntity>> getAll();

    @Query("select * from Favorite where deletedid =:deletedid")
    ListenableFuture<List<FavoriteEntity>> getById(int deletedid);

    /**
     * 1=1 matches every row, so this empties the table; the future gives the number of rows
     * deleted.
     */
    @Query("delete from Favorite where 1=1")
    ListenableFuture<Integer> clear();

    @Insert
    ListenableFuture<Void> insertAll(FavoriteEntity... item);

    @Query("delete from Favorite where deletedid =:deletedId")
    ListenableFuture<Integer> deleteById(int deletedId);
}
