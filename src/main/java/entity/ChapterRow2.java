package entity;

/**
 * A topic row of Content (tasnef, tasnefname), filled by ContentDaoImpl.
 */
public class ChapterRow2 {
    public Integer id;
    public String tasnef;
    public String tasnefname;
}
