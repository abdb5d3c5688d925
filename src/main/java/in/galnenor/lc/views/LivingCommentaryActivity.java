/*
 * Shows commentary for one book, chosen by the BOOKID and BOOKNAME intent extras, and two floating
 * buttons step to the next or previous book. Loading goes through callbacks. getBibleBooks shows
 * the progress bar, loads the chapter list and runs GetBookNameTask. onBooksReceived sets the book
 * heading and calls displayVersesComments, whose GetCommentTask result arrives in
 * onVersesCommentsReceived and fills the RecyclerView. The current book, chapter and translation
 * are kept in activity fields that each step reads when it starts a task. A finished comment
 * update starts the book-introduction update, and that one's completion hides the progress bar and
 * shows its message.
 */
package in.galnenor.lc.views;

import android.content.BroadcastReceiver;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.CommentsAdapter;
import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapterVerses;
import in.galnenor.lc.tasks.GetBookNameTask;
import in.galnenor.lc.tasks.GetCommentTask;
import in.galnenor.lc.tasks.UpdateBookIntroductions;
import in.galnenor.lc.tasks.UpdateCommentsTask;
import in.galnenor.lc.utils.Utils;

import java.util.List;
import java.util.Objects;

public class LivingCommentaryActivity extends AppCompatActivity implements GetBookNameTask.OnBooksReceived,
        GetCommentTask.OnVersesCommentsReceived, UpdateCommentsTask.OnUpdateComplete,
        UpdateBookIntroductions.OnUpdateComplete, OnShowLC {


    private RecyclerView rvMain;
    /**
     * Starts at 1 and is changed only through setChapterNo. It feeds the heading text, the comment
     * query and the scroll position.
     */
    private int chapterNo = 1;
    private int verseNo = 1;
    private CommentsAdapter verseCommentsAdapter;
    private ProgressBar progressBar;
    private FloatingActionButton fabNext, fabPrevious;
    String bookname;
    TextView textView;
    /**
     * Current book id. The buttons keep it within 1 to 66.
     */
    int id;
    private boolean showLC = true;
    private String bookChapter = null;
    LCDatabase lcDatabase;
    BroadcastReceiver act2InitReceiver;
    private List<BookChapterVerses> alChapters;

    /**
     * verseCommentsAdapter is only assigned after a non-empty comment result, so this must not be
     * called before that first load.
     */
    public void setTextSize(int textSize) {
        Utils.setTextSize(textSize);
        verseCommentsAdapter.setTextSizes(textSize);
    }

    public int getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public int getVerseNo() {
        return verseNo;
    }

    public void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }

    @Override
    public boolean isShowLC() {
        return showLC;
    }

    @Override
    public void setShowLC(boolean showLC) {
        this.showLC = showLC;
    }

    /**
     * Kept as a String but always set from an int. displayVersesComments parses it back with
     * Integer.valueOf, so it must be set before the first load.
     */
    private String translationID;

    public String getBookChapter() {
        return bookChapter;
    }

    public void setBookChapter(String body) {
        this.bookChapter = body;
    }

    public String getTranslationID() {
        return translationID;
    }

    public void setTranslationID(int translationID) {
        this.translationID = String.valueOf(translationID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livingcommentary);

        // parseInt throws NumberFormatException if BOOKID is missing or not numeric, and the
        // activity then fails to start.
        id = Integer.parseInt(getIntent().getStringExtra("BOOKID"));

        Log.d("TAG",String.valueOf(id));
        bookname = getIntent().getStringExtra("BOOKNAME");

        Toolbar toolbar =  findViewById(R.id.toolbar_livingCommentary);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // setDisplayOptions replaces all display flags, so the home-as-up flag set just above is
        // cleared. Back navigation goes through the custom arrow view below.
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.customactionbar);

        View view = getSupportActionBar().getCustomView();

        textView = view.findViewById(R.id.titleName);

        ImageView iv = view.findViewById(R.id.arrowback);

        textView.setText("Living Commentary For " +bookname);
        textView.setMaxLines(2);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lcDatabase = LCDatabase.getInstance(LivingCommentaryActivity.this);
        initViews();
        // Set before getBibleBooks, because that call's callback chain reaches
        // displayVersesComments, which parses this value.
        setTranslationID(1);
        setListeners();
        getBibleBooks(id);


    }




    public void initViews() {
        rvMain = findViewById(R.id.rvMain);
        fabNext = findViewById(R.id.fabNext_liv);
        fabPrevious = findViewById(R.id.fabprev_liv);
        progressBar = findViewById(R.id.progressMain);
    }

    public void setListeners() {

        // Trace: at id 65 the tap moves to 66 and unshow hides Next. At id 66 the check fails and
        // only the heading is reset. displayVersesComments runs here and again from
        // onBooksReceived, so each tap starts two comment loads.
        fabNext.setOnClickListener(view -> {
            int id = getBookID();
            if (id > 0 && id < 66) {
                setBookID(id + 1);
                int book_id = getBookID();
                getBibleBooks(book_id);
                displayVersesComments();
                unshow();
                Cursor res = lcDatabase.query("SELECT Name FROM Books WHERE Id =" + book_id, null);
                // The break makes the body run at most once. With no matching row moveToFirst is
                // false and bookname keeps its old value.
                while (res.moveToFirst())
                {
                    String name = res.getString(res.getColumnIndex("Name"));
                    bookname = name;
                    break;
                }
                res.close();
            }
            // Runs even when the bounds check fails, so it re-applies the current name.
            textView.setText("Living Commentary For " + bookname);
        });


        fabPrevious.setOnClickListener(view -> {
            int id = getBookID();
            // Trace: at id 2 the tap moves to 1 and unshow hides Previous.
            if (id > 1 && id <= 66) {
                setBookID(id - 1);
                int book_id = getBookID();
                getBibleBooks(book_id);
                displayVersesComments();
                unshow();
                Cursor res = lcDatabase.query("SELECT Name FROM Books WHERE Id =" + book_id, null);
                while (res.moveToFirst())
                {
                    String name = res.getString(res.getColumnIndex("Name"));
                    bookname = name;
                    break;
                }
                res.close();

            }
            textView.setText("Living Commentary For " + bookname);
        });
    }

    private void showFabs(boolean shouldShow) {
        if (shouldShow) {
            fabNext.show();
            fabPrevious.show();
        } else {
            fabNext.hide();
            fabPrevious.hide();
        }
    }

    /**
     * Uses setVisibility rather than showFabs, so at the first or last book the hidden button
     * keeps its space. Any book between 2 and 65 shows both buttons.
     */
    private void unshow() {
        if (getBookID() == 66) {
            fabPrevious.setVisibility(View.VISIBLE);
            fabNext.setVisibility(View.INVISIBLE);
        } else if (getBookID() == 1) {
            fabNext.setVisibility(View.VISIBLE);
            fabPrevious.setVisibility(View.INVISIBLE);
        } else {
            fabPrevious.setVisibility(View.VISIBLE);
            fabNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(act2InitReceiver);
        super.onDestroy();
    }

    public void loadChapterNumbers() {
        // Runs on the calling thread before the name task starts.
        alChapters = lcDatabase.getBookChapterVersesDao().getChapters(getBookID());
    }

    public int getBookID() {
        return id;
    }

    public void setBookID(int book_id) {
        this.id = book_id;
    }


    public void getBibleBooks(int id) {

        Log.d("TAG GET ID", String.valueOf(id));
        showProgress(true);
        loadChapterNumbers();

        GetBookNameTask getBookNameTask = new GetBookNameTask(LivingCommentaryActivity.this, lcDatabase);
        // The id is the second argument, bound to the ? in the query.
        getBookNameTask.execute("SELECT Name FROM Book WHERE Id = ?", String.valueOf(id));

    }


    @Override
    public void onBooksReceived(Book book) {

        // Trace: a book named "X" at chapter 1 gives "X 1". The adapter receives this text.
        setBookChapter(book.getName() + " " + getChapterNo());

        displayVersesComments();
    }


    public void displayVersesComments() {
        GetCommentTask getCommentTask = new GetCommentTask(LivingCommentaryActivity.this, lcDatabase);
        getCommentTask.execute(getBookID(), getChapterNo(), Integer.valueOf(getTranslationID()));
    }


    @Override
    public void onVersesCommentsReceived(List<CommentsDao.JoinwithComments> joinwithCommentsList) {
        // Hidden before the result is checked, so an empty or failed load still clears the bar.
        showProgress(false);
        if (joinwithCommentsList != null && !joinwithCommentsList.isEmpty()) {

            // A new adapter and layout manager are made on each load. With chapterNo 1 the list
            // scrolls to position 0.
            verseCommentsAdapter = new CommentsAdapter(LivingCommentaryActivity.this, joinwithCommentsList, Utils.getTextSize(LivingCommentaryActivity.this), getBookChapter(), String.valueOf(getChapterNo()), lcDatabase);
            verseCommentsAdapter.setTextSizes(Utils.getTextSize(LivingCommentaryActivity.this));
            rvMain.setAdapter(verseCommentsAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LivingCommentaryActivity.this);
            rvMain.setLayoutManager(linearLayoutManager);
            rvMain.scrollToPosition(getChapterNo() - 1);
        } else {
            // Reached for both a null and an empty list.
            Toast.makeText(LivingCommentaryActivity.this, "Error occurred while reading database!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCommUpdateComplete(boolean result, String message) {
        new UpdateBookIntroductions(LivingCommentaryActivity.this, lcDatabase).execute();
    }


    @Override
    public void onBIUpdateComplete(String message) {
        showProgress(false);
        Toast.makeText(LivingCommentaryActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
