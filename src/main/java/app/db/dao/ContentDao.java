/*
 * Declares the read queries over the content table as Room query methods, each returning a Guava
 * ListenableFuture so callers receive results asynchronously. Most list queries return
 * HadithEntity rows filtered by one column, sorted by (hadethno + 0). That column is doorno,
 * tasnef, tasnef with tasnefname, rawy_name, or a substring of hadethtakhreg. The grouped queries
 * return one small row per distinct book, door or tasnef as BookRow, DoorRow or ChapterRow2.
 * getContentById and getContentByIds select every column. The filtered lists select only a few, so
 * the query leaves the other HadithEntity fields unset.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import entity.BookRow;
import entity.ChapterRow2;
import entity.DoorRow;
import entity.HadithEntity;

/**
 * ContentDaoImpl implements this interface with its own copy of each SQL string and hard-coded
 * column positions, so a change to a query's text or column list here has to be matched there. In
 * the list queries, (hadethno + 0) makes SQLite compare hadethno numerically: "2", "10", "9" sort
 * as 2, 9, 10 instead of the text order "10", "2", "9".
 */
@Dao
public interface ContentDao {

    // ── All content ──────────────────────────────────────────────────────
    @Query("select id, hadethno, trf, aya, doorno, doorname, rawy_name, hadethsharh, hadethsound, hadethtext from content order by (hadethno + 0)")
    ListenableFuture<List<HadithEntity>> getAllContent();

    // ── Content by ID ────────────────────────────────────────────────────
    @Query("select * from content where id = :id")
    ListenableFuture<HadithEntity> getContentById(int id);

    // ── Content by doorno ────────────────────────────────────────────────
    @Query("select id, hadethno, trf, aya from content where doorno = :doorno order by (hadethno + 0)")
    ListenableFuture<List<HadithEntity>> getContentByDoorno(String doorno);

    // ── Content by tasnef + tasnefname ───────────────────────────────────
    @Query("select id, hadethno, trf from content where tasnef=:tasnef and tasnefname = :tasnefName order by (hadethno + 0)")
    ListenableFuture<List<HadithEntity>> getContentByTasnefAndName(String tasnef, String tasnefName);

    // ── Distinct tasnefs ─────────────────────────────────────────────────
    @Query("select id, tasnef, tasnefname from Content where tasnef != 'NULL' and tasnef != '' group by tasnef order by tasnef")
    ListenableFuture<List<ChapterRow2>> getAllTasnefs();

    // ── Distinct tasnefnames for a tasnef ────────────────────────────────
    @Query("SELECT id, tasnef, tasnefname from content where tasnef=:tasnef group by tasnefname")
    ListenableFuture<List<ChapterRow2>> getTasnefNames(String tasnef);

    // ── All content rows for a tasnef ────────────────────────────────────
    @Query("select id, hadethno, trf from content where tasnef = :tasnef order by (hadethno + 0)")
    ListenableFuture<List<HadithEntity>> getContentByTasnef(String tasnef);

    // ── All content rows by rawy_name ────────────────────────────────────
    @Query("select id, hadethno, trf from content where rawy_name = :rawyName order by (hadethno + 0)")
    ListenableFuture<List<HadithEntity>> getContentByRawy(String rawyName);

    // ── Search by hadethtakhreg ──────────────────────────────────────────
    @Query("select id, hadethno, trf from content where hadethtakhreg like '%'||:takhreg||'%' order by (hadethno + 0)")
    ListenableFuture<List<HadithEntity>> searchByTakhreg(String takhreg);

    // ── Doors of a book ──────────────────────────────────────────────────
    @Query("select doorno, doorname from content where bookno = :bookNo group by doorname order by doorno")
    ListenableFuture<List<DoorRow>> getDoorsByBook(String bookNo);

    // ── All books ────────────────────────────────────────────────────────
    @Query("select bookno, bookname from content group by bookname order by bookno")
    ListenableFuture<List<BookRow>> getAllBooks();

    // ── Content by IDs ───────────────────────────────────────────────────
    @Query("select * from content where id in (:ids)")
    ListenableFuture<List<HadithEntity>> getContentByIds(List<Integer> ids);
}
