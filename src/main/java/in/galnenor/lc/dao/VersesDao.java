/*
 * Declares verse lookups and searches, plus the two result holders they fill. JoinSearchCommentary
 * carries a verse's book name, chapter, number, verse key and text together with two markdown
 * commentary fields. JoinSearchBible carries the book name, chapter, verse number and text.
 * getVersesByChapter returns commentary holders for one book and chapter, and getVerse returns a
 * single Verse model.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import in.galnenor.lc.model.Verse;

import java.util.List;

public interface VersesDao {

    class JoinSearchCommentary {
        String Name;
        int Id;

        public int getChapterNo() {
            return ChapterNo;
        }

        public void setChapterNo(int chapterNo) {
            ChapterNo = chapterNo;
        }

        int ChapterNo;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getBookChapterVerseId() {
            return BookChapterVerseId;
        }

        public void setBookChapterVerseId(String bookChapterVerseId) {
            BookChapterVerseId = bookChapterVerseId;
        }

        String BookChapterVerseId;

        public int getVerseNo() {
            return VerseNo;
        }

        public void setVerseNo(int verseNo) {
            VerseNo = verseNo;
        }

        int VerseNo;

        public String getVerseText() {
            return VerseText;
        }

        public void setVerseText(String verseText) {
            VerseText = verseText;
        }

        String VerseText;

        public String getCommentNotesMarkDown() {
            return CommentNotesMarkDown;
        }

        /**
         * This setter and the one for LifeForTodayMarkDown are package-private, so only code in
         * this package can set the markdown fields, while their getters are public.
         */
        void setCommentNotesMarkDown(String commentNotesMarkDown) {
            CommentNotesMarkDown = commentNotesMarkDown;
        }

        String CommentNotesMarkDown;

        public String getLifeForTodayMarkDown() {
            return LifeForTodayMarkDown;
        }

        void setLifeForTodayMarkDown(String lifeForTodayMarkDown) {
            LifeForTodayMarkDown = lifeForTodayMarkDown;
        }

        String LifeForTodayMarkDown;
    }

    class JoinSearchBible {
        int Id;
        String Name;

        /**
         * ChapterNo is a String in this holder but an int in JoinSearchCommentary, so code reading
         * results from both kinds of search must handle it differently.
         */
        String ChapterNo;

        public String getChapterNo() {
            return ChapterNo;
        }

        public void setChapterNo(String chapterNo) {
            ChapterNo = chapterNo;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getVerseNo() {
            return VerseNo;
        }

        public void setVerseNo(int verseNo) {
            VerseNo = verseNo;
        }

        public String getVerseText() {
            return VerseText;
        }

        /**
         * Package-private like the commentary setters, so only this package fills VerseText.
         */
        void setVerseText(String verseText) {
            VerseText = verseText;
        }

        int VerseNo;

        String VerseText;
    }

    /**
     * Select all by a searched text.
     **/
    List<JoinSearchCommentary> joinSearchCommentary(String text);

    /**
     * Returns the same holder as joinSearchBible but also takes a translation id.
     */
    List<JoinSearchBible> joinSearchBibleFree(String search, int translationsId);

    List<JoinSearchBible> joinSearchBible(String search);

    List<JoinSearchCommentary> getVersesByChapter(int bookId, int chapterNo);

    Verse getVerse(int bookId, int number);

    /**
     * Runs a caller-built query and returns the cursor, which the caller must close.
     */
    Cursor getCursor(SupportSQLiteQuery query);


}
