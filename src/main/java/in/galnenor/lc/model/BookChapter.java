package in.galnenor.lc.model;

/**
 * A book and chapter pair, such as Genesis 2 as (1, 2).
 */
public class BookChapter {
    private final int bookId;
    private final int chapterNumber;

    public BookChapter(int bookId, int chapterNumber) {
        this.bookId = bookId;
        this.chapterNumber = chapterNumber;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }
}
