package entity;

/**
 * A takhreg source row, filled by TakhregDaoImpl.
 */
public class BookEntity {
    public Integer id;
    public String tkhreg;
    public String trgma;
}
