package entity;

/**
 * A full-text search result row, filled by FtsSearchDaoImpl.
 */
public class SearchRow {
    public Integer id;
    public String trf;
    public String hadethno;
    public String hadethtext;
}
