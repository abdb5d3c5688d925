/*
 * Declares the user-note operations: insert, update and delete a UserNotes record, look one up by
 * its verse key, list notes with their location, and run a caller-built query for a raw Cursor.
 * List results come back as UserNotesSave holders, which combine a note's id and text with chapter
 * number, verse number and book name.
 */
package in.galnenor.lc.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import in.galnenor.lc.model.UserNotes;

import java.util.List;

public interface UserNotesDao {
    /**
     * The fields are package-private, so code in this package can write Note directly. getNotes
     * and setNotes are the public accessors for that same Note field.
     */
    class UserNotesSave {
        int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        int ChapterNo;

        public int getChapterNo() {
            return ChapterNo;
        }

        public void setChapterNo(int chapterNo) {
            ChapterNo = chapterNo;
        }

        int VerseNo;

        public int getVerseNo() {
            return VerseNo;
        }

        public void setVerseNo(int verseNo) {
            VerseNo = verseNo;
        }

        String Note;

        public String getNotes() {
            return Note;
        }

        public void setNotes(String notes) {
            Note = notes;
        }

        String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    void addUserNotes(UserNotes userNotes);

    UserNotes getUserNote(int bookchaptersVerses);

    /**
     * The caller gets the cursor open and must close it.
     */
    Cursor getCursor(SupportSQLiteQuery query);

    List<UserNotesSave> getUserNotes();

    List<UserNotesSave> UserNote(int bookid);

    UserNotes getUserNotes(int bookChapterVerseId);

    void updateListNames(UserNotes userNotes);

   void deleteListNames(UserNotes userNotes);
}
