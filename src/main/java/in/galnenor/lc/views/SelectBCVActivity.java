/*
 * Reuses one GridView for three pickers in turn: book names, then the chosen book's chapter
 * numbers, then a verse grid for that chapter. Each step queries the database, swaps the adapter
 * and replaces the click listener, storing the choice in a field that the next step reads. The
 * last click puts the book id, chapter and verse into a result intent and finishes with RESULT_OK.
 * Leaving through the toolbar or the back key sets no result.
 */
package in.galnenor.lc.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.SelectVerseAdapter;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapterVerses;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a book, then a chapter, then a verse, and returns them to HomeActivity as the int extras
 * BOOK, CHAPTER and VERSE.
 */
public class SelectBCVActivity extends AppCompatActivity {

    private GridView gridView;
    private LCDatabase lcDatabase;
    private ActionBar actionBar;
    /**
     * Set by the book click and read by the chapter and verse steps, so showChapters must not run
     * before a book is chosen.
     */
    private Book selectedBook;
    private int selectedChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bcv);
        Toolbar toolbar = findViewById(R.id.toolbarSelectBCV);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow acts like back. It leaves the picker from whichever step it is on rather
        // than returning to the previous step.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        gridView = findViewById(R.id.gridSelectBCV);
        lcDatabase = LCDatabase.getInstance(this);
        showBooks();
    }

    private void showBooks() {
        actionBar.setTitle("Select Book");
        // Grid positions map one to one onto this list, so the click handler uses the position
        // directly as an index into books.
        List<Book> books = lcDatabase.getBookDao().getBooks();
        List<String> names = new ArrayList<>();
        for (Book book : books)
            names.add(book.getName());
        // Two columns for book names. Chapters switch to AUTO_FIT, which fits as many cells as the
        // width allows, and the verse step keeps that setting.
        gridView.setNumColumns(2);
        gridView.setAdapter(new ArrayAdapter<>(this, R.layout.layout_book_chap_verse, names));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            selectedBook = books.get(position);
            showChapters();
        });
    }

    private void showChapters() {
        actionBar.setTitle(selectedBook.getName());
        List<BookChapterVerses> chapters = lcDatabase.getBookChapterVersesDao().getChapters(selectedBook.getId());
        List<String> numbers = new ArrayList<>();
        for (BookChapterVerses chapter : chapters)
            numbers.add(String.valueOf(chapter.getChapterNo()));
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setAdapter(new ArrayAdapter<>(this, R.layout.layout_book_chap_verse, numbers));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Stores the chapter number from the row, not position + 1, so chapter numbers need
            // not start at 1 or be contiguous.
            selectedChapter = chapters.get(position).getChapterNo();
            showVerses();
        });
    }

    private void showVerses() {
        actionBar.setTitle(selectedBook.getName() + " " + selectedChapter);
        List<BookChapterVerses> verses = lcDatabase.getBookChapterVersesDao().getVerses(selectedBook.getId(), selectedChapter);
        gridView.setAdapter(new SelectVerseAdapter(this, verses));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // getId returns Integer, and the cast unboxes it so the extra is stored as an int,
            // which the receiver reads with getIntExtra.
            data.putExtra("BOOK", (int) selectedBook.getId());
            data.putExtra("CHAPTER", selectedChapter);
            // Returns the verse number, not the grid position. In Exodus 1 the third cell gives
            // VERSE 3.
            data.putExtra("VERSE", verses.get(position).getVersoNo());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
