/*
 * Fetches the joined comment rows for a whole book on a background thread and delivers the list to
 * a callback on the main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.database.LCDatabase;

import java.util.List;

public class GetCommentTask extends AsyncTask<Integer, Void, List<CommentsDao.JoinwithComments>> {

    OnVersesCommentsReceived mCallback;
    LCDatabase lcDatabase;

    public GetCommentTask(OnVersesCommentsReceived callback, LCDatabase lcDatabase) {
        mCallback = callback;
        this.lcDatabase = lcDatabase;
    }

    public interface OnVersesCommentsReceived {
        void onVersesCommentsReceived(List<CommentsDao.JoinwithComments> joinwithCommentsList);
    }

    @Override
    protected List<CommentsDao.JoinwithComments> doInBackground(Integer... integers) {
        // execute must be given three integers, because each index is read. The query takes only
        // the book number, so the result covers every chapter and verse of that book.
        Integer bookInt = integers[0];
        Integer chapterInt = integers[1];
        Integer verseInt = integers[2];

        List<CommentsDao.JoinwithComments> joinwithCommentsList = lcDatabase.getCommentsDao().getTotalBook(bookInt);
        return joinwithCommentsList;
    }

    @Override
    protected void onPostExecute(List<CommentsDao.JoinwithComments> result) {
        super.onPostExecute(result);
        // Runs on the main thread and passes the list on exactly as the DAO returned it.
        mCallback.onVersesCommentsReceived(result);
    }
}
