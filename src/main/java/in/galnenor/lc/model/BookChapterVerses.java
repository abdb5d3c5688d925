/*
 * Room entity for one row of the BookChapterVerses table, which gives a row id to each verse
 * number, chapter number and book id. GetDialogCommentsTask looks up this id and passes it to the
 * comments query, where it matches the BCVID column.
 */
package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookChapterVerses")
public class BookChapterVerses {

    @PrimaryKey
    @ColumnInfo(name = "Id")
    private int id;

    /**
     * The column is spelled VersoNo, not VerseNo, so any raw query must use that spelling.
     */
    @ColumnInfo(name = "VersoNo")
    private int versoNo;

    @ColumnInfo(name = "ChapterNo")
    private int chapterNo;

    @ColumnInfo(name = "BookId")
    private int bookId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersoNo() {
        return versoNo;
    }

    public void setVersoNo(int versoNo) {
        this.versoNo = versoNo;
    }

    public int getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
