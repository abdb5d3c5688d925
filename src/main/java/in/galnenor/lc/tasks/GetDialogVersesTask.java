/*
 * Turns a verse reference string into a heading and a body of verse text for a dialog.
 * doInBackground turns underscores into spaces, splits the reference on colons and looks up the
 * book by name. It then reads a whole chapter, one verse or a verse range from the database and
 * joins the lines into results[1]. onPostExecute treats a non-null array as success and null as
 * failure, and calls the listener on the main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.dao.VersesDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapterVerses;
import in.galnenor.lc.model.Verse;
import in.galnenor.lc.utils.DownloadStatus;

import java.util.List;

/**
 * Input is one string, "Book:chapter" or "Book:chapter:verse", where the verse part may be a range
 * such as "16-18". The result holds the heading in element 0 and the body in element 1.
 */
public class GetDialogVersesTask extends AsyncTask<String,Void,String[]> {

    private final OnDialogVerseReceived mCallback;
    private final LCDatabase lcDatabase;

    public GetDialogVersesTask(OnDialogVerseReceived mCallback, LCDatabase lcDatabase) {
        this.mCallback = mCallback;
        this.lcDatabase = lcDatabase;
    }

    @Override
    protected String[] doInBackground(String... strings) {
        String verseRef = strings[0];
        // Stays 0 when no book matches the name, and the later queries then run with book id 0.
        int bookId = 0;
        String[] results = new String[2];
        // Underscores become spaces before splitting, so "1_John:3:16" splits into "1 John", "3"
        // and "16".
        if(verseRef.contains("_")){
            verseRef = verseRef.replace('_',' ');
        }
        String[] refs = verseRef.split(":");
        // Two parts mean a whole chapter. A string with no colon has no refs[1] and throws
        // ArrayIndexOutOfBoundsException, and a non-numeric chapter throws NumberFormatException;
        // neither is caught.
        if(refs.length < 3){
            String bookName = refs[0].trim();
            int chapterNo = Integer.parseInt(refs[1]);
            results[0] = bookName + " " + chapterNo;
            results[1] = "";
            Book book = lcDatabase.getBookDao().getBook(bookName);
            if(book != null){
                bookId = book.getId();
            }
            List<VersesDao.JoinSearchCommentary> versesList = lcDatabase.getVersesDao().getVersesByChapter(bookId,chapterNo);
            if(versesList != null){
                if(!versesList.isEmpty()){
                    try {
                        // Each verse adds its number, its text and a newline, so a chapter body
                        // ends with a newline. An exception while reading a row returns null,
                        // which is reported as a failure.
                        for(VersesDao.JoinSearchCommentary verse : versesList){
                            String verseText = verse.getVerseNo() + " " + verse.getVerseText() + "\n";
                            results[1] = results[1] + verseText;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }else {
            String bookName = refs[0].trim();
            int chapterNo = Integer.parseInt(refs[1]);
            String verseNo = refs[2].trim();
            // The verse part stays text, so a range is kept in the heading, e.g. "John 3:16-18".
            results[0] = bookName + " " + chapterNo + ":" + verseNo;
            results[1] = "";
            Book book = lcDatabase.getBookDao().getBook(bookName);
            if (book != null) {
                bookId = book.getId();
            }

            if (verseNo.contains("-")) {
                String[] vSplits = verseNo.split("-");
                int startVerseNo = Integer.parseInt(vSplits[0]);
                int endVerseNo = Integer.parseInt(vSplits[1]);
                // Both ends are inclusive, so "16-18" reads verses 16, 17 and 18. A verse with no
                // matching row is skipped, and a start above the end leaves the body empty.
                for (int j = startVerseNo; j <= endVerseNo; j++) {
                    List<BookChapterVerses> bcv = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(j, chapterNo, bookId);
                    if (bcv != null) {
                        if (!bcv.isEmpty()) {
                            int bcvId = bcv.get(0).getId();
                            try {
                                Verse verse = lcDatabase.getVersesDao().getVerse(bcvId, 1);
                                String verseText = j + " " + verse.getVerseText() + "\n";
                                results[1] = results[1] + verseText;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }
                }
            } else {
                // A single verse gets no trailing newline, unlike chapter and range lines.
                List<BookChapterVerses> bcv = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseNo), chapterNo, bookId);
                if (bcv != null) {
                    if (!bcv.isEmpty()) {
                        int bcvId = bcv.get(0).getId();
                        try {
                            Verse verse = lcDatabase.getVersesDao().getVerse(bcvId, 1);
                            String verseText = verseNo + " " + verse.getVerseText();
                            results[1] = results[1] + verseText;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }
        // An empty body still returns a non-null array and so counts as success.
        return results;
    }

    @Override
    protected void onPostExecute(String[] verses) {
        super.onPostExecute(verses);
        // Null comes only from a caught exception in doInBackground. The listener then gets false,
        // FAILURE and null.
        if(verses != null){
            mCallback.onDialogVerseReceived(true, DownloadStatus.OK,verses);
        }else {
            mCallback.onDialogVerseReceived(false, DownloadStatus.FAILURE,verses);
        }

    }

    public interface OnDialogVerseReceived {
        void onDialogVerseReceived(Boolean status, DownloadStatus reason, String[] verse);
    }
}
