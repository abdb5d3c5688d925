/*
 * Builds the text for a verse-comment dialog from a reference string such as "@@Ab:3:5-7". On a
 * background thread it finds the book by name and, for each verse, its BookChapterVerses id and
 * that verse's comments. It then joins the first comment's markdown notes and life-for-today text
 * into one string. The main thread reports success with the results array, or failure when a
 * database call threw.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapterVerses;
import in.galnenor.lc.model.Comments;
import in.galnenor.lc.model.Verse;
import in.galnenor.lc.utils.DownloadStatus;

import java.util.List;

public class GetDialogCommentsTask extends AsyncTask<String, Void, String[]> {
    private final OnDialogCommentsReceived mCallback;
    private final LCDatabase lcDatabase;

    public interface OnDialogCommentsReceived {
        void onDialogCommentsReceived(Boolean success, DownloadStatus downloadStatus, String[] resultsArray);
    }

    public GetDialogCommentsTask(OnDialogCommentsReceived callback, LCDatabase lcDatabase) {
        mCallback = callback;
        this.lcDatabase = lcDatabase;
    }

    @Override
    protected String[] doInBackground(String... strings) {
        // Trace for "@@Ab:3:5-7": removing the markers gives "Ab:3:5-7", and splitting on colons
        // gives the name "Ab", chapter 3 and the verse part "5-7". The reference needs three
        // colon-separated parts and an integer chapter, or parsing throws outside the try blocks.
        String verseNumber = strings[0];
        verseNumber = verseNumber.replace("@@", "");
        String[] parts = verseNumber.split(":");
        String nameOrLetter = parts[0].trim();
        int chapterNo = Integer.parseInt(parts[1]);
        verseNumber = parts[2].trim();

        // Slot 0 holds the display reference, for example "Ab 3:5-7", slot 1 an empty string and
        // slot 2 the joined comment text. Slots 3 and 4 stay null.
        String[] resultsArray = new String[5];
        int x = 0;
        resultsArray[x] = nameOrLetter + " " + chapterNo + ":" + verseNumber;
        resultsArray[x + 1] = "";

        String letter = nameOrLetter;

        Book book = lcDatabase.getBookDao().getBook(letter);

        // Stays 0 when no book has that name, and the later lookups then run with book id 0.
        int bookId = 0;
        if (book != null) {
            bookId = book.getId();
        }

        StringBuffer scripture = new StringBuffer();

        //contains versees between Verses
        if (verseNumber.contains("-")) {
            String[] versesList = verseNumber.split("-");
            int minVerse = Integer.parseInt(versesList[0]);
            int maxVerse = Integer.parseInt(versesList[1]);

            //fetching the bookChapterVerse Id

            for (int vNo = minVerse; vNo <= maxVerse; vNo++) {
                // Falls back to 0 when the verse has no BookChapterVerses row, and the comments
                // query then runs with 0.
                int bookChapterVersesId = 0;
                List<BookChapterVerses> bookChapterVersesList = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(vNo, chapterNo, bookId);
                if (!bookChapterVersesList.isEmpty()) {
                    bookChapterVersesId = bookChapterVersesList.get(0).getId();
                }
                try {

                    List<Comments> commentsList = lcDatabase.getCommentsDao().getComments(bookChapterVersesId);

                    // A verse with no comments adds nothing, not even its number.
                    if (commentsList != null && !commentsList.isEmpty()) {
                        // The verse number goes in with no separator, directly before the notes
                        // text.
                        scripture.append(vNo);

                        if (commentsList.get(0).getNotesMD() != null && !commentsList.get(0).getNotesMD().isEmpty()) {
                            scripture.append(commentsList.get(0).getNotesMD());
                        }

                        if (commentsList.get(0).getLftMD() != null && ! commentsList.get(0).getLftMD().isEmpty()) {
                            // The life-for-today part is set off by its own level-two markdown
                            // heading on a separate line.
                            scripture.append("\n");
                            scripture.append("## Jordan's Life For Today Study Bible");
                            scripture.append("\n");
                            scripture.append(commentsList.get(0).getLftMD());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure inside the loop abandons the whole range and returns null, which
                    // onPostExecute reports as FAILURE.
                    return null;
                }
            }
            resultsArray[x + 2] = String.valueOf(scripture);
        } else { //verse is not between

            int bookChapterVersesId = 0;

            //fetching the bookChapterVerse Id
            List<BookChapterVerses> bookChapterVersesList = lcDatabase.getBookChapterVersesDao().getBookChapterVerses(Integer.parseInt(verseNumber), chapterNo, bookId);
            if (!bookChapterVersesList.isEmpty()) {
                bookChapterVersesId = bookChapterVersesList.get(0).getId();
            }

            try {

                Verse singleVerse = lcDatabase.getVersesDao().getVerse(bookChapterVersesId, 1);

                List<Comments> commentsList = lcDatabase.getCommentsDao().getComments(bookChapterVersesId);

                // Slot 2 is filled only when comments exist. Otherwise it stays null, yet the
                // array is still returned and reported as success.
                if (commentsList != null && !commentsList.isEmpty()) {
                    scripture.append(verseNumber);

                    if (commentsList.get(0).getNotesMD() != null && !commentsList.get(0).getNotesMD().isEmpty()) {
                        scripture.append(commentsList.get(0).getNotesMD());
                    }

                    if (commentsList.get(0).getLftMD() != null && ! commentsList.get(0).getLftMD().isEmpty()) {
                        scripture.append("\n");
                        scripture.append("## Jordan's Life For Today Study Bible");
                        scripture.append("\n");
                        scripture.append(commentsList.get(0).getLftMD());
                    }
                    resultsArray[x + 2] = String.valueOf(scripture);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return resultsArray;
    }

 
    @Override
    protected void onPostExecute(String[] result) {
        super.onPostExecute(result);
        // A null array means a database call threw. Any non-null array counts as success, even
        // when slot 2 is null or empty.
        if (result != null) {
            mCallback.onDialogCommentsReceived(true, DownloadStatus.OK, result);
        } else {
            mCallback.onDialogCommentsReceived(false, DownloadStatus.FAILURE, result);
        }
    }
}
