/*
 * Declares the operations on comment rows: inserting one, updating the fields stored for a
 * book-chapter-verse id, reading all or per-verse comments, reading the latest creation date, two
 * joined reads and a raw cursor query. The two joined reads fill the nested row holders below.
 * JoinVerseWithComments carries one verse of a chapter with any comment text. JoinwithComments
 * carries a commented verse of a whole book with its chapter and book name. Both holders are plain
 * and mutable, filled field by field through their setters.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import in.galnenor.lc.model.Comments;

import java.util.List;

public interface CommentsDao {
    long insertComment(Comments comments);

    /**
     * The first seven parameters are the new values; bcvId, given last, selects which rows change.
     * The result is the number of rows updated, 0 when no comment has that bcvId.
     */
    int updateComments(int commentaryId,
                       String notesMD,
                       String notesHTML,
                       String lftMD,
                       String lftHTML,
                       String date,
                       int status,
                       int bcvId);

    /**
     * Returns one holder per verse of the given book and chapter in the given translation, ordered
     * by verse number.
     */
    List<JoinVerseWithComments> joinVersesWithComments(int bookId, int chapter,
                                                       int translationId);

    List<Comments> getComments();

    List<Comments> getComments(int verseID);

    /**
     * Returns the greatest DateCreated string, or null when there are no comments.
     */
    String getCommentsUpdatedDate();

    List<JoinwithComments> getTotalBook(int bookID);

    /**
     * The caller owns the returned cursor and must close it.
     */
    Cursor getCursor(SupportSQLiteQuery query);

    class JoinwithComments {
        int Id; // Book Chapter verse id
        int ChapterNo;
        int VerseNo;
        /**
         * Book name, taken from the Books table in the join that fills this holder.
         */
        String Name;
        String CommentNotesMarkDown;
        String LifeForTodayMarkDown;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getChapterNo() {
            return ChapterNo;
        }

        public void setChapterNo(int chapterNo) {
            ChapterNo = chapterNo;
        }

        public int getVerseNo() {
            return VerseNo;
        }

        public void setVerseNo(int verseNo) {
            VerseNo = verseNo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCommentNotesMarkDown() {
            return CommentNotesMarkDown;
        }

        public void setCommentNotesMarkDown(String commentNotesMarkDown) {
            CommentNotesMarkDown = commentNotesMarkDown;
        }

        public String getLifeForTodayMarkDown() {
            return LifeForTodayMarkDown;
        }

        public void setLifeForTodayMarkDown(String lifeForTodayMarkDown) {
            LifeForTodayMarkDown = lifeForTodayMarkDown;
        }
    }


    class JoinVerseWithComments {
        int Id; // Book Chapter verse id
        int VerseNo;
        String VerseText;
        String CommentNotesMarkDown;
        String LifeForTodayMarkDown;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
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

        public void setVerseText(String verseText) {
            VerseText = verseText;
        }

        public String getCommentNotesMarkDown() {
            return CommentNotesMarkDown;
        }

        public void setCommentNotesMarkDown(String commentNotesMarkDown) {
            CommentNotesMarkDown = commentNotesMarkDown;
        }

        public String getLifeForTodayMarkDown() {
            return LifeForTodayMarkDown;
        }

        public void setLifeForTodayMarkDown(String lifeForTodayMarkDown) {
            LifeForTodayMarkDown = lifeForTodayMarkDown;
        }
    }


}
