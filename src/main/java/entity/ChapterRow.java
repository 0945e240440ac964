package entity;

/**
 * A narrator row of the rwah table, filled by RwahDaoImpl.
 */
public class ChapterRow {
    public int pid;
    public Integer id;
    public String name;
    public String trgma;
}
