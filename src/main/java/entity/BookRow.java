package entity;

/**
 * One book of Content (bookno, bookname), filled by ContentDaoImpl.getAllBooks.
 */
public class BookRow {
    public String bookno;
    public String bookname;
}
