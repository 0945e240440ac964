package entity;

/**
 * A row of the notes table, read and written by NotesDaoImpl. An id of 0 lets SQLite assign one.
 */
public class NoteEntity {
    public int id;
    public Integer hId;
    public String note;

    public NoteEntity() {
    }

    public NoteEntity(int hId, String note) {
        this.hId = hId;
        this.note = note;
    }
}
