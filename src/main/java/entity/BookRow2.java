package entity;

/**
 * A nawawy row (columns id, tit, txt), filled by NawawyDaoImpl.
 */
public class BookRow2 {
    public String id;
    public String title;
    public String text;
}
