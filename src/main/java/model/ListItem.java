package model;

/**
 * One row of the shared lists (index, search results, biographies): an id the screen acts on,
 * the title shown (may carry HTML), a type tag, and a number shown before the title when above 0.
 */
public class ListItem {
    public String id;
    public String title;
    public String type;
    public int number;

    public ListItem(String id, String title, String type) {
        this(id, title, type, 0);
    }

    public ListItem(String id, String title, String type, int number) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.number = number;
    }
}
