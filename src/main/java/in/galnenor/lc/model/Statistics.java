/*
 * Plain holder, not a Room entity, for one book's id, its name, and its verse and footnote counts,
 * all kept as strings.
 */
package in.galnenor.lc.model;

public class Statistics {

    String bookId;
    String bookName;
    String countFootnotes;
    String countVerses;

    /**
     * The verse count comes before the footnote count here, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public Statistics(String bookId, String bookName, String countVerses, String countFootnotes) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.countVerses = countVerses;
        this.countFootnotes = countFootnotes;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCountVerses() {
        return countVerses;
    }

    public String getCountFootnotes() {
        return countFootnotes;
    }
}
