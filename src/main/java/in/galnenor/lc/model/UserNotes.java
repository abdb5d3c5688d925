package in.galnenor.lc.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A personal note on one verse. The unique index allows one note per BookChapterVerseId.
 */
@Entity(tableName = "UserNotes", indices = {@Index(value = "BookChapterVerseId", name = "idx_usernotes_bookchapterverseid", unique = true)})
public class UserNotes {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Public because UserNotesDao_Impl reads and writes it directly; getNotes and setNotes are the
     * same field.
     */
    @NonNull
    @ColumnInfo(name = "Note")
    public String Note;

    @ColumnInfo(name = "BookChapterVerseId")
    private int bookChapterVerseId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotes() {
        return Note;
    }

    public void setNotes(String notes) {
        Note = notes;
    }

    public int getBookChapterVerseId() {
        return bookChapterVerseId;
    }

    public void setBookChapterVerseId(int bookChapterVerseId) {
        this.bookChapterVerseId = bookChapterVerseId;
    }
}
