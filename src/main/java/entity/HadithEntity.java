package entity;

/**
 * A Content row as ContentDaoImpl fills it; each query sets only the columns it selects.
 */
public class HadithEntity {
    public Integer id;
    public String hadethno;
    public String trf;
    public String aya;
    public String doorno;
    public String doorname;
    public String rawyName;
    public String hadethsharh;
    public String hadethsound;
    public String hadethtext;
}
