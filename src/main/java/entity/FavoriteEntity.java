package entity;

/**
 * A row of the Fav table, read and written by FavDaoImpl. An id of 0 lets SQLite assign one.
 */
public class FavoriteEntity {
    public int id;
    public Integer hId;
    public String title;

    public FavoriteEntity() {
    }

    public FavoriteEntity(int hId, String title) {
        this.hId = hId;
        this.title = title;
    }
}
