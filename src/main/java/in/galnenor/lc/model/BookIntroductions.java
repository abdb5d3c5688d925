/*
 * Room entity for one row of BookIntroductions. It holds a book's introduction and its
 * life-for-today text, each stored twice, once as markdown and once as HTML, plus a creation date
 * string and a status code.
 */
package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookIntroductions")
public class BookIntroductions {

    /**
     * A boxed Integer, so a new instance has a null id until it is set.
     */
    @PrimaryKey
    @ColumnInfo(name = "Id")
    private Integer Id;

    /**
     * Starts at 0 rather than null, so a row saved without a book id stores 0.
     */
    @ColumnInfo(name = "BookId")
    private Integer bookId = 0;

    /**
     * The column names use the Introd prefix while the fields use intro. Raw SQL must use the
     * column names.
     */
    @ColumnInfo(name = "IntrodMarkDown")
    private String introMarkDown;

    @ColumnInfo(name = "IntrodHTML")
    private String introHTML;

    @ColumnInfo(name = "LifeForTodayMarkDown")
    private String lifeForTodayMarkDown;

    @ColumnInfo(name = "LifeForTodayHTML")
    private String lifeForTodayHTML;

    /**
     * Kept as plain text; nothing here fixes its format.
     */
    @ColumnInfo(name = "DateCreated")
    private String dateCreated;

    /**
     * Defaults to 0 like bookId, so an unset status is stored as 0 rather than null.
     */
    @ColumnInfo(name = "Status")
    private Integer status = 0;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getIntroMarkDown() {
        return introMarkDown;
    }

    public void setIntroMarkDown(String introMarkDown) {
        this.introMarkDown = introMarkDown;
    }

    public String getIntroHTML() {
        return introHTML;
    }

    public void setIntroHTML(String introHTML) {
        this.introHTML = introHTML;
    }

    public String getLifeForTodayMarkDown() {
        return lifeForTodayMarkDown;
    }

    public void setLifeForTodayMarkDown(String lifeForTodayMarkDown) {
        this.lifeForTodayMarkDown = lifeForTodayMarkDown;
    }

    public String getLifeForTodayHTML() {
        return lifeForTodayHTML;
    }

    public void setLifeForTodayHTML(String lifeForTodayHTML) {
        this.lifeForTodayHTML = lifeForTodayHTML;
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
}
