package entity;

/**
 * One door of a book (doorno, doorname), filled by ContentDaoImpl.getDoorsByBook.
 */
public class DoorRow {
    public String doorno;
    public String doorname;
}
