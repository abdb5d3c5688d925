/*
 * Room entity for one row of the Comments table. It holds commentary and life-for-today text for
 * one verse, each in markdown and in HTML, and links to the verse through BCVID.
 * GetDialogCommentsTask reads only the two markdown fields, from the first row found for a BCVID.
 */
package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Comments")
public class Comments {

    @PrimaryKey
    @ColumnInfo(name = "Id")
    private Integer id;

    /**
     * The field is capitalised while its accessors are not. Room maps it to the CommentaryId
     * column.
     */
    @ColumnInfo(name = "CommentaryId")
    private Integer CommentaryId;

    /**
     * Field names differ from column names here: notesMD is CommentaryMD and lftMD is
     * LifeForTodayMD. Raw SQL must use the column names.
     */
    @ColumnInfo(name = "CommentaryMD")
    private String notesMD;

    @ColumnInfo(name = "LifeForTodayMD")
    private String lftMD;

    @ColumnInfo(name = "CommentaryHTML")
    private String notesHTML;

    @ColumnInfo(name = "LifeForTodayHTML")
    private String lftHTML;

    @ColumnInfo(name = "DateCreated")
    private String dateCreated;

    /**
     * Boxed and not given a default, so an unset status stays null, unlike BookIntroductions,
     * which starts it at 0.
     */
    @ColumnInfo(name = "Status")
    private Integer status;

    /**
     * Package-private, unlike the other fields. It holds the id of the BookChapterVerses row this
     * comment belongs to.
     */
    @ColumnInfo(name = "BCVID")
    Integer bcvID;

    public Integer getCommentaryId() {
        return CommentaryId;
    }

    public void setCommentaryId(Integer commentaryId) {
        CommentaryId = commentaryId;
    }

    public String getNotesHTML() {
        return notesHTML;
    }

    public void setNotesHTML(String notesHTML) {
        this.notesHTML = notesHTML;
    }

    public String getLftHTML() {
        return lftHTML;
    }

    public void setLftHTML(String lftHTML) {
        this.lftHTML = lftHTML;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getBcvID() {
        return bcvID;
    }

    public void setBcvID(Integer bcvID) {
        this.bcvID = bcvID;
    }

    public String getNotesMD() {
        return notesMD;
    }

    public void setNotesMD(String notesMD) {
        this.notesMD = notesMD;
    }

    public String getLftMD() {
        return lftMD;
    }

    public void setLftMD(String lftMD) {
        this.lftMD = lftMD;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
