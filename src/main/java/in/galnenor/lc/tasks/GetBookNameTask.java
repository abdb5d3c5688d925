/*
 * Looks up one book by numeric id on a background thread and hands the returned Book to a callback
 * on the main thread.
 */
package in.galnenor.lc.tasks;

import android.os.AsyncTask;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Book;

public class GetBookNameTask extends AsyncTask<String, Void, Book> {
    private final OnBooksReceived mCallback;
    LCDatabase lcDatabase;

    public interface OnBooksReceived {
        void onBooksReceived(Book book);
    }

    public GetBookNameTask(OnBooksReceived callback, LCDatabase lcDatabase) {
        mCallback = callback;
        this.lcDatabase = lcDatabase;
    }

    @Override
    protected Book doInBackground(String... strings) {
        String word = strings[0];
        // The second argument carries the id. Integer.valueOf throws NumberFormatException if it
        // is not an integer, so execute needs at least two strings.
        String wordInt = strings[1];

        Book book = lcDatabase.getBookDao().getBook(Integer.valueOf(wordInt));

        return book;
    }

    @Override
    protected void onPostExecute(Book result) {
        super.onPostExecute(result);
        mCallback.onBooksReceived(result);
    }
}
