/*
 * Shows the verses and commentary of one book and chapter, and lets the user move between
 * chapters, pick a translation, toggle commentary, change the font size, keep verse notes and run
 * a sync. The current book, chapter and verse live in static fields, so every instance and any
 * caller of the static getters share them. A load runs getBibleBooks, then the GetBookNameTask
 * callback onBooksReceived, then displayVersesComments, then the GetVerseCommentsTask callback
 * onVersesCommentsReceived, which installs a new VerseCommentsAdapter. Demo users, flagged in
 * preferences, may see commentary only for a fixed list of book and chapter pairs, and several
 * menu actions send them to login instead. A sync chains UpdateCommentsTask and then
 * UpdateBookIntroductions before it hides the progress bar.
 */
package in.galnenor.lc.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import at.favre.lib.armadillo.Armadillo;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.VerseCommentsAdapter;
import in.galnenor.lc.dao.CommentsDao;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.interfaces.OnShowLC;
import in.galnenor.lc.model.Book;
import in.galnenor.lc.model.BookChapter;
import in.galnenor.lc.model.BookChapterVerses;
import in.galnenor.lc.model.Translations;
import in.galnenor.lc.model.UserNotes;
import in.galnenor.lc.tasks.GetBookNameTask;
import in.galnenor.lc.tasks.GetVerseCommentsTask;
import in.galnenor.lc.tasks.UpdateBookIntroductions;
import in.galnenor.lc.tasks.UpdateCommentsTask;
import in.galnenor.lc.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class HomeActivity extends AppCompatActivity
        implements GetBookNameTask.OnBooksReceived,
        GetVerseCommentsTask.OnVersesCommentsReceived,
        UpdateCommentsTask.OnUpdateComplete, UpdateBookIntroductions.OnUpdateComplete, OnShowLC {
    /**
     * Window in milliseconds within which a second back press closes the app. See onBackPressed.
     */
    private static final int TIME_INTERVAL_BACK_PRESSED = 2000; // 2 seconds
    int selectedVerseNo = 1;  //by default
    /**
     * Static, so the value outlives this instance: a new HomeActivity in the same process starts
     * on the book the last one showed.
     */
    private static int bookID = 1;//Genesis by default
    private static int chapterNo = 1;// by default
    public static int verseNo = 1;
    private FloatingActionButton fabNext;
    private FloatingActionButton fabPrevious;
    /**
     * Time of the last back press from System.currentTimeMillis(). It stays 0 until the first
     * press, so the first press never exits.
     */
    private long mBackPressed;
    private static RecyclerView rvMain;
    private ProgressBar progressBar;
    private TextView tvThisTranslation, tvThisBookChapter;
    /**
     * Static so the nested static NotesDialogFragment and getUserNotes can reach it. It is set in
     * onCreate, so those need an instance to have been created first.
     */
    public static LCDatabase lcDatabase;
    /**
     * Kept as a string because it is bound as a query argument and compared against
     * String.valueOf(id) in the translation dialog.
     */
    private String translationID;
    /**
     * Set in onCreate and handed out by getHomeActivity.
     */
    public static HomeActivity homeActivity;
    private VerseCommentsAdapter verseCommentsAdapter;
    /**
     * Chapter rows of the current book. fabNext treats its size as the book's chapter count.
     */
    private List<BookChapterVerses> alChapters;
    /**
     * Verse cursor handed to the adapter. onVersesCommentsReceived closes it before opening the
     * next one.
     */
    Cursor dataCursor;
    /**
     * Whether the adapter shows commentary. The adapter reads it through OnShowLC.isShowLC.
     */
    private boolean showLC = true;
    private SwitchCompat switchView;
    String faq_url = "https://commentary.example/faq";
    BroadcastReceiver act2InitReceiver;
    /**
     * Both flags copy the switch state on each user toggle. manageSwitChComments reads autoSwitch
     * to decide whether commentary comes back on after navigation.
     */
    boolean manualSwitch = false;
    boolean autoSwitch = false;
    int textSize;
    /**
     * Book and chapter pairs where a demo user may see commentary. It is filled in onCreate before
     * the first load reads it.
     */
    List<BookChapter> bookChapterList;
    /**
     * Header text in the form "BookName ChapterNo". chapterName below receives only the book name,
     * via setChapter in onBooksReceived.
     */
    private String bookChapter = null;
    private String chapterName = null;
    /**
     * Read in onCreate. A missing flag counts as demo, because the default is true.
     */
    boolean isdemouser;

    /**
     * Saves the size under "TextSize" in the default preferences, then updates Utils, the adapter
     * and both header labels. The adapter exists only after onVersesCommentsReceived has built it,
     * so a chapter must have been displayed first.
     */
    public void setTextSize(int t) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("TextSize", t);
        editor.commit();
        editor.apply();
        //Update the static values
        Utils.setTextSize(t);
        //update the app with new text size
        verseCommentsAdapter.setTextSizes(t);
        tvThisTranslation.setTextSize(t);
        tvThisBookChapter.setTextSize(t);
    }

    public static HomeActivity getHomeActivity() {
        return homeActivity;
    }

    public String getBookChapter() {
        return bookChapter;
    }

    public void setBookChapter(String _bookChapter) {
        bookChapter = _bookChapter;
    }

    public String getChapter() {
        return chapterName;
    }

    public void setChapter(String _chapter) {
        chapterName = _chapter;
    }

    public static int getBookID() {
        return bookID;
    }

    /**
     * Instance setter that writes the static field, so the static getBookID sees the change.
     */
    public void setBookID(int bookID) {
        HomeActivity.bookID = bookID;
    }

    public static int getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(int chapterNo) {
        HomeActivity.chapterNo = chapterNo;
    }

    public int getVerseNo() {
        return verseNo;
    }

    public void setVerseNo(int verseNo) {
        HomeActivity.verseNo = verseNo;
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
     * Order matters here: the database and homeActivity are set before views are bound, views are
     * bound before listeners attach to them, and the demo chapter list is filled before the first
     * chapter load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarHome);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Kept in the static field used by the nested notes dialog and the DAO queries.
        lcDatabase = LCDatabase.getInstance(this);
        homeActivity = this;
        initViews();
        bookChapterList = new ArrayList<>();
        // Demo users may see commentary for book 1 chapters 1 and 2, and for book 2 chapter 1.
        bookChapterList.add(new BookChapter(1, 1));
        bookChapterList.add(new BookChapter(1, 2));
        bookChapterList.add(new BookChapter(2, 1));
        // Translation 1 is the starting translation. The header label text is set only when
        // another translation is chosen in the dialog.
        setTranslationID(1);
        setListeners();
        // Loads the static bookID, which may still hold the book from an earlier instance in this
        // process.
        getBibleBooks(bookID);
        SharedPreferences SP = getSharedPreferences("isDemoUserPreferences", MODE_PRIVATE);
        isdemouser = SP.getBoolean("isDemoUser", true);
        SharedPreferences sp = getSharedPreferences("isDemoUserPreferences", MODE_PRIVATE);
        textSize = sp.getInt("TextSize", 14);
    }

    public void initViews() {
        switchView = findViewById(R.id.switchView);
        // Starts checked, which matches the initial showLC of true.
        switchView.setChecked(true);
        tvThisBookChapter = (TextView) findViewById(R.id.tvThisBookChapter);
        tvThisTranslation = (TextView) findViewById(R.id.tvThisTranslation);
        rvMain = (RecyclerView) findViewById(R.id.rvMain);
        fabNext = (FloatingActionButton) findViewById(R.id.fabNext);
        fabPrevious = (FloatingActionButton) findViewById(R.id.fabPrevious);
        progressBar = (ProgressBar) findViewById(R.id.progressMain);
    }

    public void setListeners() {
        tvThisBookChapter.setOnClickListener(view -> {
            Intent bcvIntent = new Intent(HomeActivity.this, SelectBCVActivity.class);
            // Request code 1 is matched in onActivityResult to read the chosen book, chapter and
            // verse.
            startActivityForResult(bcvIntent, 1); //startActivityForResult(bcvIntent, 1) is used when we need to handle the data from 2nd activity
        });
        tvThisTranslation.setOnClickListener(view -> showTranslationDialog());
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the switch has already toggled, so this is the new
                // state the user asked for.
                final boolean isChecked = switchView.isChecked();
                int currentBookID = HomeActivity.getBookID();
                int currentChapterNo = HomeActivity.getChapterNo();
                boolean status = false;
                // anyMatch on a stream needs API 24. On older devices status stays false, so a
                // demo user can only turn commentary off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    status = bookChapterList.stream().anyMatch(chapter -> chapter.getBookId() == currentBookID && chapter.getChapterNumber() == currentChapterNo);
                }
                // A demo user may turn commentary on only for an allowed pair, and may always turn
                // it off. For example, on book 1 chapter 3 status is false, so checking the switch
                // shows the login message and forces the switch back off.
                if (isdemouser) {
                    if (status || !isChecked) {
                        manualSwitch = isChecked;
                        autoSwitch = isChecked;
                        setShowLC(isChecked);
                        verseCommentsAdapter.notifyDataSetChanged();
                        // Reloads the chapter so the new showLC reaches a fresh adapter. Since
                        // autoSwitch now equals isChecked, manageSwitChComments keeps the user's
                        // choice during that reload.
                        getBibleBooks(HomeActivity.getBookID());
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setMessage("Please Login To View Alex's Living Commentary");
                        builder.setPositiveButton("Ok", (dialog, which) -> {
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        // Centres the lone OK button by hiding the button bar's child at index 1.
                        // The cast assumes the button's parent is a LinearLayout.
                        LinearLayout parent = (LinearLayout) b.getParent();
                        parent.setGravity(Gravity.CENTER_HORIZONTAL);
                        View leftSpacer = parent.getChildAt(1);
                        leftSpacer.setVisibility(View.GONE);
                        switchView.setChecked(false);
                        setShowLC(false);
                    }
                } else {
                    manualSwitch = isChecked;
                    autoSwitch = isChecked;
                    setShowLC(isChecked);
                    verseCommentsAdapter.notifyDataSetChanged();
                    getBibleBooks(HomeActivity.getBookID());
                }
            }
        });

        // The verse resets to 1 on every press, even when no move happens. For example, on chapter
        // 50 of a 50-chapter book 1, the press opens book 2 chapter 1. On the last chapter of book
        // 66, nothing loads.
        fabNext.setOnClickListener(view -> {
            int currentChapter = getChapterNo();
            int currentBook = getBookID();
            setVerseNo(1);
            if (currentChapter < alChapters.size()) {
                /** load next chapter of same book*/
                Timber.d("onClick: //load next chapter of same book");
                setChapterNo(currentChapter + 1);
                getBibleBooks(HomeActivity.getBookID());
            } else if (currentChapter == alChapters.size() && currentBook < 66) {
                /**
                 * if the last chapter is reached and the book is not Revelation,
                 * display the 1st chapter of the next book
                 */
                Timber.d("onClick: //display 1st book of next chapter");
                setBookID(currentBook + 1);
                setChapterNo(1);
                getBibleBooks(HomeActivity.getBookID());
            }
        });
        // At chapter 1 only the book changes, so book 2 chapter 1 goes to book 1 chapter 1, not to
        // the last chapter of book 1. At book 1 chapter 1 nothing loads.
        fabPrevious.setOnClickListener(view -> {
            int currentChapter = getChapterNo();
            int currentBook = getBookID();
            setVerseNo(1);
            if (currentChapter == 1) { // change book if chapter is 1
                if (currentBook > 1) {
                    currentBook = currentBook - 1;
                    setBookID(currentBook);
                    getBibleBooks(HomeActivity.getBookID());
                }
            } else { //load previous chapter of same book
                currentChapter = currentChapter - 1;
                setChapterNo(currentChapter);
                getBibleBooks(HomeActivity.getBookID());
            }
        });
    }

    /**
     * Writes the app's versionName into the version item's title. Demo users see the logout item
     * retitled "Login"; logout() sends them to the login screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = "Version: " + pInfo.versionName;
            Log.d("TAGVN", version);
            menu.findItem(R.id.action_Version).setTitle(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (isdemouser) {
            menu.findItem(R.id.action_logout).setTitle("Login");
        }

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Holds "Version: " plus versionName, filled in onCreateOptionsMenu.
     */
    String version;

    /**
     * Returns true for every id, handled or not, so the superclass never receives the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Demo users get the limited search screen.
            case R.id.action_search:
                if(isdemouser) {
                    startActivity(new Intent(this, SearchActivityFree.class));

                }
                else {
                    startActivity(new Intent(this, SearchActivity.class));

                }
                break;
            case R.id.action_user:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.action_resources:
                if (isdemouser) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Please Login to view resources");
                    builder.setPositiveButton("Login", (dialog, which) -> {
                        userLogin();
                    });
                    builder.setNegativeButton("Dismiss", (dialog, which) -> {
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    startActivity(new Intent(this, ResourceActivity.class));

                }
                break;
            case R.id.action_logout:
                logout();
                break;
            // The version item only displays text, so a tap does nothing.
            case R.id.action_Version:
                break;
            case R.id.action_faq:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(HomeActivity.this, FaqActivity.class));
                } else {
                    toast();
                }
                break;
            case R.id.action_statistics:
                if (isdemouser) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Please Login To Check Statistics");
                    builder.setPositiveButton("Login", (dialog, which) -> {
                        userLogin();
                    });
                    builder.setNegativeButton("Dismiss", (dialog, which) -> {
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    startActivity(new Intent(this, StatisticsActivity.class));
                }
                break;
            // The network is checked before the demo flag. The progress bar shown here is hidden
            // only in onBIUpdateComplete, at the end of the two-task sync chain.
            case R.id.action_sync:
                if (isNetworkAvailable()) {
                    if (isdemouser) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Please Login To get comments synced");
                        builder.setPositiveButton("Login", (dialog, which) -> {
                            userLogin();
                        });
                        builder.setNegativeButton("Dismiss", (dialog, which) -> {
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        showProgress(true);
                        getUpdates();
                    }
                } else {
                    toast();
                }
                break;
            case R.id.action_personalnotes:
                Intent intent =new Intent(this,UserNotesActivity.class);
                // Passes the book id and the book name; getChapter returns the book name, not a
                // chapter number.
                intent.putExtra("CurrentBookId",HomeActivity.getBookID());
                intent.putExtra("BookChapter",getChapter());
                startActivity(intent);
                break;
            case R.id.action_concordance:
                startActivity(new Intent(this,ConcordanceActivity.class));
                break;
            case R.id.action_font_size:
                showFontSizeDialog(item);
                break;
        }
        return true;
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

    /**
     * Handles only request code 1 with RESULT_OK. Missing extras default to book 0, chapter 1 and
     * verse 2. The verse later drives the scroll position verseNo - 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) { //1-> here request is from intent to 2nd activity from fn called on click of "tvThisBookChapter"
            if (resultCode == RESULT_OK) {
                setBookID(data.getIntExtra("BOOK", 0));
                setChapterNo(data.getIntExtra("CHAPTER", 1));
                setVerseNo(data.getIntExtra("VERSE", 2));
                getBibleBooks(HomeActivity.getBookID());
            }
        }
    }

    public String getTranslationID() {
        return translationID;
    }

    public void setTranslationID(int translationID) {
        this.translationID = String.valueOf(translationID);
    }


    /**
     * Runs the DAO query directly on the caller's thread, which is the UI thread for every caller
     * shown.
     */
    public void loadChapterNumbers() {
        alChapters = lcDatabase.getBookChapterVersesDao().getChapters(getBookID());
    }

    /**
     * The id argument is used only for the book-name lookup. The chapter list uses the static
     * bookID, and every caller passes getBookID(), so the two agree.
     */
    public void getBibleBooks(int id) {
        showProgress(true);
        loadChapterNumbers();
        String bookSelection = "SELECT Name FROM Book WHERE Id = ?";
        new GetBookNameTask(this, lcDatabase).execute(bookSelection, String.valueOf(id));
    }

    /**
     * For a book named Exodus on chapter 3, the header reads "Exodus 3", and chapterName holds
     * "Exodus".
     */
    @Override
    public void onBooksReceived(Book book) {
        // this displays book and chapter no on screen
        setBookChapter(book.getName() + " " + HomeActivity.getChapterNo());
        tvThisBookChapter.setText(getBookChapter());
        setChapter(book.getName());
        displayVersesComments();
    }


    /**
     * The switch is set before the fetch, so the adapter built in the callback reads an up-to-date
     * showLC. The string translation id is parsed back to an integer for the task.
     */
    public void displayVersesComments() {
        manageSwitChComments();
        new GetVerseCommentsTask(this, lcDatabase).execute(getBookID(), HomeActivity.getChapterNo(), Integer.valueOf(getTranslationID()));//verses of the current chapter in the selected translation
    }

    /**
     * On null or empty data the progress bar hides, an error toast appears, and the previous
     * adapter stays on screen.
     */
    @Override
    public void onVersesCommentsReceived(List<CommentsDao.JoinVerseWithComments> _data) {
        showProgress(false);
        if (_data != null && !_data.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvMain.setLayoutManager(layoutManager);
            // Verse numbers are 1-based and positions 0-based: verse 5 maps to position 4.
            rvMain.scrollToPosition(getVerseNo()-1);

            // One row per verse of the current chapter in the selected translation, ordered by
            // verse number. The id is aliased as _id, the column name Android cursor adapters
            // expect. The cursor of the previous load is closed first.
            if (dataCursor != null) dataCursor.close();
            // Binds the static chapterNo and bookID directly, so they match the values the task
            // was started with.
            dataCursor = LCDatabase.getInstance(getApplicationContext()).getVersesDao().getCursor(new SimpleSQLiteQuery(
                    "select V.id as _id, V.VerseText, V.BookChapterVerseID, bv.VerseNo from Verses V Join BookChapterVerses bv on bv.Id = V.BookChapterVerseId where bv.ChapterNo = ? and bv.bookId = ? and V.TranslationId = ? order by bv.VerseNo",
                    new String[]{String.valueOf(chapterNo), Integer.toString(bookID), getTranslationID()}));

            /** collect the bcv ids for which notes were added*/
            Cursor ids = LCDatabase.getInstance(getApplicationContext()).getUserNotesDao().getCursor(new SimpleSQLiteQuery("SELECT BookChapterVerseId FROM UserNotes", null));
            // Sized to the row count, so the loop fills exactly that many slots. An empty table
            // gives a zero-length array, and moveToFirst returns false, which skips the loop.
            int[] array = new int[ids.getCount()];
            if (ids.moveToFirst()) {
                int i = 0;
                do {
                    array[i] = ids.getInt(0);
                    i++;
                } while (ids.moveToNext());
            }
            ids.close();

            // Every load builds a new adapter that replaces the previous one. The stored text size
            // is applied to it and to both header labels.
            verseCommentsAdapter = new VerseCommentsAdapter(this, _data, Utils.getTextSize(this), getBookChapter(), String.valueOf(getChapterNo()), lcDatabase, dataCursor, array);
            verseCommentsAdapter.setTextSizes(Utils.getTextSize(this));
            tvThisTranslation.setTextSize(Utils.getTextSize(this));
            tvThisBookChapter.setTextSize(Utils.getTextSize(this));


            // A tap on a verse opens the notes screen for the current book, passing the book id
            // and book name.
            verseCommentsAdapter.setVerseListener(v -> {
                Intent intent = new Intent(getApplicationContext(), UserNotesActivity.class);
                intent.putExtra("CurrentBookId", HomeActivity.getBookID());
                intent.putExtra("BookChapter", getChapter());
                startActivity(intent);
            });

            rvMain.setAdapter(verseCommentsAdapter);
        } else {
            Toast.makeText(this, "Error occurred while reading database!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the bar's layout space, so the screen does not shift.
     */
    @Override
    public void showProgress(boolean _visible) {
        if (_visible)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.INVISIBLE);
    }

    //this dialog lists the available translations
    public void showTranslationDialog() {
        final Dialog dialog = new Dialog(tvThisTranslation.getContext());
        dialog.setContentView(R.layout.dialog_translations);
        // Synchronous DAO query on the UI thread.
        final List<Translations> alTranslations = lcDatabase.getTranslationsDao().getTranslations();
        ListView lvTrans = (ListView) dialog.findViewById(R.id.listTranslations);
        lvTrans.setOnItemClickListener((parent, view, index, id) -> {
            Translations obj = alTranslations.get(index);
            int transId = obj.getId();
            if (!getTranslationID().equals(String.valueOf(transId))) {
                setTranslationID(transId);
                setSelectedTranslationName(obj.getShortName());
                displayVersesComments(); //reload verses only when a different translation is selected
            }
            dialog.dismiss();
        });

        //creating list of translation names
        List<String> transList = new ArrayList<String>();
        for (int i = 0; i < alTranslations.size(); i++)
            transList.add(alTranslations.get(i).getName());
        lvTrans.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.list_translations, transList));
        dialog.setTitle(R.string.dialog_title);
        dialog.show();
    }

    /**
     * Maps the stored size to a radio button: 14, 16, 18 and 22 select small, medium, large and
     * very large. Any other size checks nothing, so OK passes -1, which setFontSize ignores.
     */
    public void showFontSizeDialog(MenuItem item) {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_font_size, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.font_title);
        dialog.setView(v);
        RadioGroup rgFontSize = v.findViewById(R.id.rgFontSize);
        int fontSize = Utils.getTextSize(this);
        switch (fontSize) {
            case 14:
                rgFontSize.check(R.id.rdbSmallFont);
                break;
            case 16:
                rgFontSize.check(R.id.rdbMediumFont);
                break;
            case 18:
                rgFontSize.check(R.id.rdbLargeFont);
                break;
            case 22:
                rgFontSize.check(R.id.rdbVLargeFont);
                break;
        }

        dialog.setPositiveButton("OK", (dialog1, which) -> {
            setFontSize(rgFontSize.getCheckedRadioButtonId());
            dialog1.dismiss();
        });
        dialog.show();
    }

    /**
     * Maps the radio id back to 14, 16, 18 or 22 and applies it through setTextSize. Unknown ids,
     * including -1, change nothing.
     */
    private void setFontSize(int fontSizeId) {
        switch (fontSizeId) {
            case R.id.rdbLargeFont:
                this.setTextSize(18);
                rvMain.refreshDrawableState();
                break;
            case R.id.rdbMediumFont:
                this.setTextSize(16);
                rvMain.refreshDrawableState();
                break;
            case R.id.rdbSmallFont:
                this.setTextSize(14);
                rvMain.refreshDrawableState();
                break;
            case R.id.rdbVLargeFont:
                this.setTextSize(22);
                rvMain.refreshDrawableState();
                break;
        }
    }

    private void setSelectedTranslationName(String nm) {
        tvThisTranslation.setText(nm);
    }

    private void getUpdates() {
        new UpdateCommentsTask(this, lcDatabase).execute();
    }

    /**
     * Ignores both arguments and always starts the book-introduction update. That task's callback
     * ends the sync.
     */
    @Override
    public void onCommUpdateComplete(boolean newUpdates, String message) {
        new UpdateBookIntroductions(this, lcDatabase).execute();
    }

    /**
     * Last step of the sync: hides the progress bar that was shown when the menu item was picked,
     * and shows the task's message.
     */
    @Override
    public void onBIUpdateComplete(String message) {
        showProgress(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Demo users go straight to login. Others confirm first, and yes clears the stored
     * credentials.
     */
    private void logout() {
        if (isdemouser) {
            Intent demologfrome = new Intent(this, LoginActivity.class);
            startActivity(demologfrome);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure, You want to Logout?");
            builder.setPositiveButton("yes", (dialog, which) -> {
                clearCredentials();
            });
            builder.setNegativeButton("No", (dialog, which) -> {
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Blanks the stored account fields in preferences built through Armadillo with a fingerprint,
     * then sets the demo flag. Both are written before HomeActivity restarts, so the new
     * instance's onCreate reads the flag as true. The static book and chapter carry over into the
     * new instance.
     */
    public void clearCredentials() {
        //clear stored credentials from the encrypted preferences
        SharedPreferences sp = Armadillo.create(this, Utils.getSpFile()).encryptionFingerprint(this).enableKitKatSupport(true).build();
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userEmail", "");
        edit.putString("userPassword", "");
        edit.putString("userFName", "");
        edit.putString("userLName", "");
        edit.putString("userMName", "");
        edit.putBoolean("userValid", false);
        edit.apply();

        //Save the isDemoUserPreferences
        SharedPreferences isDemoUserPreferences = getSharedPreferences("isDemoUserPreferences", MODE_PRIVATE);
        SharedPreferences.Editor Edit = isDemoUserPreferences.edit();
        Edit.putBoolean("isDemoUser", true);
        Edit.commit();

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * For example: the first press at time T shows the snackbar, because 0 + 2000 is not greater
     * than T. A second press at T + 1500 exits through finishAffinity; one at T + 2500 only shows
     * the snackbar again. The toolbar's navigation button routes here too.
     */
    @Override
    public void onBackPressed() {
        if (mBackPressed + TIME_INTERVAL_BACK_PRESSED > System.currentTimeMillis()) {
            super.onBackPressed();
            finishAffinity();
        } else {
            Snackbar.make(findViewById(R.id.home_activity), "Press back again to exit", Snackbar.LENGTH_LONG).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    /**
     * Edits, deletes or adds the note for one book-chapter-verse id. The id arrives as a string
     * argument and is parsed back. An existing note gives the Edit dialog; no note gives the Add
     * dialog. Each change reloads the chapter through the hosting HomeActivity.
     */
    public static class NotesDialogFragment extends DialogFragment {

        private static final String ARG_PARAM = "param1";
        private String mParam;
        private EditText etNote;
        /**
         * Static, so fragment instances share it. The Save button reads it when clicked.
         */
        private static int currentBcvID;

        public static NotesDialogFragment newInstance(int bookChapterVerse) {
            NotesDialogFragment fragment = new NotesDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM, String.valueOf(bookChapterVerse));
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The superclass dialog is discarded; each branch below builds its own AlertDialog.
            super.onCreateDialog(savedInstanceState);
            if (getArguments() != null) {
                mParam = getArguments().getString(ARG_PARAM);
            }
            // Needs the argument set by newInstance: without it mParam is null and parseInt throws
            // NumberFormatException.
            currentBcvID = Integer.parseInt(mParam);
            // Synchronous lookup through the outer static database. A null result selects the Add
            // branch.
            UserNotes userNotes = getUserNotes(currentBcvID);
            //if notes for this bcvId is already saved
            if (userNotes != null) {
                Context context = getContext();
                Objects.requireNonNull(context);
                // The context is cast to Activity to reach its layout inflater, so the fragment
                // must be attached to an Activity.
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.fragment_notes_dialog, null);
                etNote = view.findViewById(R.id.et_note);
                etNote.setText(userNotes.getNotes());
                return new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .setTitle("Edit NOTES")
                        .setPositiveButton("Update", (dialog, which) -> {
                            if (etNote.getText() != null) {
                                String notes = String.valueOf(etNote.getText());
                                userNotes.setNotes(notes);
                                // Writes the edited text through updateListNames, then reloads the
                                // chapter so the adapter gets fresh note ids.
                                lcDatabase.getUserNotesDao().updateListNames(userNotes);
                                Toast.makeText(getActivity(), "Notes Updated!", Toast.LENGTH_SHORT).show();
                                if (getActivity() != null)
                                    ((HomeActivity) getActivity()).displayVersesComments();
                            }
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {
                        })
                        .setNeutralButton("Delete", (dialog, which) -> {
                            if (etNote.getText() != null) {
                                // Re-fetches the database for the delete, then reloads the chapter
                                // and scrolls back to the static verseNo.
                                lcDatabase = LCDatabase.getInstance(getActivity());
                                lcDatabase.getUserNotesDao().deleteListNames(userNotes);
                                if (getActivity() != null) {
                                    ((HomeActivity) getActivity()).displayVersesComments();
                                    ((HomeActivity) getActivity()).getPositin();
                                }
                            }
                        })
                        .create();
            } else {
                Context context = getContext();
                Objects.requireNonNull(context);
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.fragment_notes_dialog, null);
                etNote = view.findViewById(R.id.et_note);
                return new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .setIcon(android.R.drawable.stat_notify_error)
                        .setTitle("ADD NOTES")
                        .setPositiveButton("Save", (dialog, which) -> {
                            if (etNote.getText() != null) {
                                String notes = String.valueOf(etNote.getText());
                                UserNotes newNotes = new UserNotes();
                                // The new note is tied to the id this dialog was opened with.
                                newNotes.setBookChapterVerseId(currentBcvID);
                                newNotes.setNotes(notes);
                                Toast.makeText(getActivity(), "Notes Saved!", Toast.LENGTH_SHORT).show();
                                lcDatabase.getUserNotesDao().addUserNotes(newNotes);
                                if (getActivity() != null) {
                                    ((HomeActivity) getActivity()).displayVersesComments();
                                    ((HomeActivity) getActivity()).getPositin();
                                }
                            }
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {
                        })
                        .create();
            }
        }
    }

    /**
     * Static so the nested static fragment can call it. It uses the static lcDatabase, which
     * onCreate sets.
     */
    private static UserNotes getUserNotes(int bookChapterVerseId) {
        return lcDatabase.getUserNotesDao().getUserNotes(bookChapterVerseId);
    }

    /**
     * True only when an active network exists and reports connected. requireNonNull throws if the
     * connectivity service is unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager
                cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        Objects.requireNonNull(cm);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void toast() {
        Toast.makeText(this, "No Internet connection! Please try again.", Toast.LENGTH_SHORT).show();
    }

    private void userLogin() {
        Intent demologfrome = new Intent(this, LoginActivity.class);
        startActivity(demologfrome);
    }

    /**
     * Decides the switch and showLC before each chapter load. A demo user on a disallowed chapter
     * is forced off. An allowed chapter turns back on only if the user last switched on. Non-demo
     * users are turned on when autoSwitch is set, and otherwise left unchanged. For example, a
     * demo user moving from book 1 chapter 3, where commentary was forced off, back to chapter 1
     * stays off until the switch is pressed, because autoSwitch is still false.
     */
    private void manageSwitChComments() {
        int currentBookID = getBookID();
        int currentChapterNo = getChapterNo();
        boolean status = false;
        // Needs API 24 for streams. Below that status is false, so demo users always have
        // commentary forced off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            status = bookChapterList.stream().anyMatch(chapter -> chapter.getBookId() == currentBookID && chapter.getChapterNumber() == currentChapterNo);
        }
        if (isdemouser) {
            if (status) {
                if (autoSwitch) {
                    switchView.setChecked(true);
                    setShowLC(true);
                }
            } else {
                switchView.setChecked(false);
                setShowLC(false);
            }
        } else {
            if (autoSwitch) {
                switchView.setChecked(true);
                setShowLC(true);
            }
        }
    }

    /**
     * Scrolls to verseNo - 1 on the layout manager that onVersesCommentsReceived sets. A verse
     * number of 0 or less does nothing.
     */
    public void getPositin() {
        if (verseNo > 0) {
            rvMain.getLayoutManager().scrollToPosition(verseNo - 1);
        }
    }

    /**
     * Callback that receives a toggle's new checked state.
     */
    public interface SwitchListener {
        void onSwitchToggle(boolean isChecked);
    }

}
