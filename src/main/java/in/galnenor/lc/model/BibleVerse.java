/*
 * Holds one verse row read from a database cursor: its number, its text, and commentary and notes
 * in markdown, plus a mutable flag for whether its LC section is shown. Callers get instances
 * through fromCursor, which reads four columns by name at the cursor's current row.
 */
package in.galnenor.lc.model;

import android.database.Cursor;

public class BibleVerse {
    private final String verseNo, verseText;
    private String commentsText, lftNotes;
    /**
     * Neither constructor sets this flag, so every new verse starts with it false.
     */
    private boolean isLCVisible;

    private BibleVerse(String verseNo, String verseText, String commentsText, String lftNotes) {
        this.verseNo = verseNo;
        this.verseText = verseText;
        this.commentsText = commentsText;
        this.lftNotes = lftNotes;
    }

    private BibleVerse(String verseNo, String verseText) {
        this.verseNo = verseNo;
        this.verseText = verseText;
    }

    /**
     * Reads the current row without moving the cursor, and returns null for a null cursor.
     * getColumnIndex gives -1 for a missing column, so the query behind the cursor must supply all
     * four named columns.
     */
    public static BibleVerse fromCursor(Cursor c) {
        if (c != null) {
            return new BibleVerse(
                    c.getString(c.getColumnIndex("VerseNo")),
                    c.getString(c.getColumnIndex("VerseText")),
                    c.getString(c.getColumnIndex("CommentNotesMarkDown")),
                    c.getString(c.getColumnIndex("LifeForTodayMarkDown")));
        } else {
            return null;
        }
    }

    public String getVerseNo() {
        return verseNo;
    }

    public String getVerseText() {
        return verseText;
    }

    public String getCommentsText() {
        return commentsText;
    }

    public String getLftNotes() {
        return lftNotes;
    }
    
    public boolean isLCVisible() {
        return isLCVisible;
    }

    public void setLCVisible(boolean LCVisible) {
        isLCVisible = LCVisible;
    }
}
