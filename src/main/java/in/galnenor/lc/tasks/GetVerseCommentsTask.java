/*
 * Loads the comments joined to one verse on a pool thread and hands the list to a listener on the
 * main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.database.LCDatabase;

import java.util.List;

public class GetVerseCommentsTask extends AsyncTask<Integer, Void, List<CommentsDao.JoinVerseWithComments>> {

    OnVersesCommentsReceived mCallback;
    LCDatabase lcDatabase;

    public GetVerseCommentsTask(OnVersesCommentsReceived mCallback, LCDatabase lcDatabase) {
        this.mCallback = mCallback;
        this.lcDatabase = lcDatabase;
    }

    @Override
    protected List<CommentsDao.JoinVerseWithComments> doInBackground(Integer... ints) {
        // Expects three Integers in this order: book id, chapter, verse. Fewer than three throws
        // ArrayIndexOutOfBoundsException.
        Integer bookID = ints[0];
        Integer chapterNumber = ints[1];
        Integer verseNumber = ints[2];
        return lcDatabase.getCommentsDao().joinVersesWithComments(bookID,chapterNumber,verseNumber);
    }

    @Override
    protected void onPostExecute(List<CommentsDao.JoinVerseWithComments> joinVerseWithCommentsArrayList) {
        super.onPostExecute(joinVerseWithCommentsArrayList);
        // Whatever the query returned is passed on with no check and no success flag.
        mCallback.onVersesCommentsReceived(joinVerseWithCommentsArrayList);
    }

    public interface OnVersesCommentsReceived {
        void onVersesCommentsReceived(List<CommentsDao.JoinVerseWithComments> joinVerseWithCommentsArrayList);
    }
}
