/*
 * Robolectric tests for the reading screen. They cover the opening chapter, row binding and
 * recycling, chapter stepping, the book, chapter and verse picker, the translation picker, the
 * commentary switch for guests and signed-in users, font size, the menu and the back key. The
 * static helpers here start the app as a guest or as a signed-in user and read texts and rows;
 * other test classes import them. Expected texts and counts come from the sample rows in the
 * database used in tests.
 */
package in.galnenor.lc.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;
import in.galnenor.lc.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Fresh state for each test. Without it, a reading position or signed-in flag left by one test
     * would carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    /**
     * Goes through the real start: splash, then the login screen, then its skip link. Returns the
     * reading screen that opens.
     */
    static HomeActivity startAsGuest() throws Exception {
        Activity login = Device.follow(Device.start(SplashActivity.class));
        login.findViewById(R.id.tvSkipLogin).performClick();
        return (HomeActivity) Device.follow(login);
    }

    /**
     * Stores the signed-in state before the splash starts, so the splash goes straight to the
     * reading screen without a login step.
     */
    static HomeActivity startSignedIn() throws Exception {
        Device.signIn("Ruth");
        return (HomeActivity) Device.follow(Device.start(SplashActivity.class));
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        // Uses the message view to reach the dialog's root view, then reads the message text from
        // there.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message).getRootView(), android.R.id.message);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row at the position in the activity's rvMain list (reading screen or living commentary). */
    static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rvMain);
        // The list has no window size in tests, so it is measured and laid out by hand with a very
        // tall height, which creates enough rows. A position beyond the laid-out rows gives null
        // and fails.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(HomeActivity home) {
        // The adapter count, one per verse row.
        return ((RecyclerView) home.findViewById(R.id.rvMain)).getAdapter().getItemCount();
    }

    @Test
    public void opensOnGenesisOneWithCommentary() throws Exception {
        HomeActivity home = startAsGuest();
        assertEquals("Genesis 1", text(home, R.id.tvThisBookChapter));
        assertEquals("SEV", text(home, R.id.tvThisTranslation));
        // Genesis 1 has five verses in this data.
        assertEquals(5, rows(home));
        View first = row(home, 0);
        assertEquals("Genesis 1:1", text(first, R.id.tvVerseNo));
        assertTrue(text(first, R.id.tvVerseText).startsWith("Sample text: at the start God made"));
        assertTrue(text(first, R.id.tvComments).startsWith("The opening line names the maker first."));
        assertEquals("Every day can begin by remembering who made it.", text(first, R.id.tvLFTNotes));
        // Genesis 1:4 has no commentary: its commentary block is hidden.
        assertEquals(View.GONE, row(home, 3).findViewById(R.id.linLayComments).getVisibility());
    }

    @Test
    public void aRecycledRowShowsTheCommentaryOfItsNewVerse() throws Exception {
        HomeActivity home = startAsGuest();
        RecyclerView rv = home.findViewById(R.id.rvMain);
        // Binding one holder to positions in this order checks that each bind sets visibility both
        // ways, not only hides.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        // Genesis 1:5 has a Life For Today note but no comment; Genesis 1:1 has both.
        rv.getAdapter().bindViewHolder(holder, 4);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.linLayLiving).getVisibility());
        rv.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linLayLiving).getVisibility());
        // Genesis 1:4 has no commentary, so its block is hidden; Genesis 1:5's note shows it again.
        rv.getAdapter().bindViewHolder(holder, 3);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.linLayComments).getVisibility());
        rv.getAdapter().bindViewHolder(holder, 4);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linLayComments).getVisibility());
    }

    @Test
    public void nextAndPreviousStepThroughChaptersAndAcrossBooks() throws Exception {
        HomeActivity home = startAsGuest();
        // dataCursor is read directly to check that moving to a new chapter closes the old cursor.
        Cursor genesisOne = home.dataCursor;
        home.findViewById(R.id.fabNext).performClick();
        Device.idle();
        assertEquals("Genesis 2", text(home, R.id.tvThisBookChapter));
        assertTrue(genesisOne.isClosed());
        assertEquals(4, rows(home));
        // Genesis has three chapters here, so two more taps go from Genesis 2 through Genesis 3 to
        // Exodus 1.
        home.findViewById(R.id.fabNext).performClick();
        home.findViewById(R.id.fabNext).performClick();
        Device.idle();
        assertEquals("Exodus 1", text(home, R.id.tvThisBookChapter));
        assertEquals("Exodus 1:1", text(row(home, 0), R.id.tvVerseNo));
        // Stepping back across a book lands on chapter 1 of the previous book, not on its last
        // chapter: Exodus 1 goes to Genesis 1.
        home.findViewById(R.id.fabPrevious).performClick();
        Device.idle();
        assertEquals("Genesis 1", text(home, R.id.tvThisBookChapter));
        // Nothing comes before Genesis 1, so previous leaves the chapter unchanged.
        home.findViewById(R.id.fabPrevious).performClick();
        Device.idle();
        assertEquals("Genesis 1", text(home, R.id.tvThisBookChapter));

        home.findViewById(R.id.tvThisBookChapter).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // Hands back a picker result directly, without running the picker, to jump to book 43
        // chapter 1. Previous then lands on book 42, shown as Luke 1.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("BOOK", 43).putExtra("CHAPTER", 1).putExtra("VERSE", 1));
        home.findViewById(R.id.fabPrevious).performClick();
        Device.idle();
        assertEquals("Luke 1", text(home, R.id.tvThisBookChapter));
        assertEquals("Sample text: the first verse of Luke.", text(row(home, 0), R.id.tvVerseText));
    }

    @Test
    public void headerPicksBookChapterAndVerse() throws Exception {
        HomeActivity home = startAsGuest();
        home.findViewById(R.id.tvThisBookChapter).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // Runs the picker with the same intent the reading screen sent, so its result can be
        // handed back to the reading screen.
        SelectBCVActivity select = Device.start(SelectBCVActivity.class, request);
        GridView grid = select.findViewById(R.id.gridSelectBCV);
        assertEquals(66, grid.getAdapter().getCount());
        // Grid positions are zero-based, so position 39 holds the 40th book.
        assertEquals("Matthew", grid.getAdapter().getItem(39));
        // Position 1 is Exodus. In this data it has one chapter, and that chapter has five verses,
        // which fill the grid in turn.
        grid.performItemClick(null, 1, 0);
        assertEquals("Exodus", select.getSupportActionBar().getTitle());
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("3", text(grid.getAdapter().getView(2, null, grid), R.id.tvBookChapVerse));
        // Position 2 is verse 3, returned as BOOK 2, CHAPTER 1, VERSE 3.
        grid.performItemClick(null, 2, 0);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(2, result.getIntExtra("BOOK", 0));
        assertEquals(1, result.getIntExtra("CHAPTER", 0));
        assertEquals(3, result.getIntExtra("VERSE", 0));

        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        Device.idle();
        assertEquals("Exodus 1", text(home, R.id.tvThisBookChapter));
        RecyclerView rv = home.findViewById(R.id.rvMain);
        // A list 400 pixels high shows only a few rows. The first visible position therefore
        // proves that the screen scrolled to verse 3, which is adapter position 2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void translationHeaderReloadsVersesInTheChosenTranslation() throws Exception {
        HomeActivity home = startAsGuest();
        home.findViewById(R.id.tvThisTranslation).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listTranslations);
        // Two translations exist in this data. Choosing position 1 changes both the header
        // abbreviation and the verse texts.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Plain Reading Text", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        Device.idle();
        assertEquals("PRT", text(home, R.id.tvThisTranslation));
        assertTrue(text(row(home, 0), R.id.tvVerseText).startsWith("Plain sample: when all began"));
    }

    @Test
    public void guestMayTurnCommentaryOnOnlyInTheDemoChapters() throws Exception {
        HomeActivity home = startAsGuest();
        SwitchCompat lc = home.findViewById(R.id.switchView);
        // For a guest in Genesis 1 the commentary switch starts on. The first tap turns it off and
        // the second turns it back on.
        lc.performClick();
        Device.idle();
        assertFalse(lc.isChecked());
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.linLayComments).getVisibility());
        lc.performClick();
        Device.idle();
        assertTrue(lc.isChecked());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.linLayComments).getVisibility());

        // Genesis 3 is outside the demo chapters: the commentary goes off and can't come back.
        for (int i = 0; i < 2; i++) home.findViewById(R.id.fabNext).performClick();
        Device.idle();
        // Two steps forward reach Genesis 3, outside the chapters a guest may read with
        // commentary, and the switch is forced off there.
        assertEquals("Genesis 3", text(home, R.id.tvThisBookChapter));
        assertFalse(lc.isChecked());
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.linLayComments).getVisibility());
        // Tapping the switch there shows a login prompt dialog and leaves the switch off.
        lc.performClick();
        Device.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Login To View Alex's Living Commentary", dialogMessage());
        assertFalse(lc.isChecked());
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.linLayComments).getVisibility());
    }

    @Test
    public void signedInUserTurnsCommentaryOnAnywhere() throws Exception {
        HomeActivity home = startSignedIn();
        // When signed in, Genesis 3 opens with its commentary already on.
        for (int i = 0; i < 2; i++) home.findViewById(R.id.fabNext).performClick();
        Device.idle();
        assertEquals("Genesis 3", text(home, R.id.tvThisBookChapter));
        SwitchCompat lc = home.findViewById(R.id.switchView);
        assertTrue(lc.isChecked());
        assertTrue(text(row(home, 0), R.id.tvComments).startsWith("Outside the demo chapters"));
        lc.performClick();
        Device.idle();
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.linLayComments).getVisibility());
        lc.performClick();
        Device.idle();
        assertTrue(lc.isChecked());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.linLayComments).getVisibility());
    }

    @Test
    public void fontSizeDialogChangesAndKeepsTheTextSize() throws Exception {
        HomeActivity home = startAsGuest();
        shadowOf(home).clickMenuItem(R.id.action_font_size);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rdbVLargeFont).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        // The very large choice stores 22 as the text size. The verse view's pixel size is that
        // value in sp, 22 times scaledDensity.
        assertEquals(22, Utils.getTextSize(home));
        float px22 = 22 * home.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px22, ((TextView) row(home, 0).findViewById(R.id.tvVerseText)).getTextSize(), 0.01);

        // A new start of the reading screen reads the stored size, so the setting survives the
        // restart.
        HomeActivity again = startAsGuest();
        assertEquals(px22, ((TextView) row(again, 0).findViewById(R.id.tvVerseText)).getTextSize(), 0.01);
    }

    @Test
    public void menuShowsVersionAndBackTwiceLeaves() throws Exception {
        HomeActivity home = startAsGuest();
        assertEquals("Version: 1.0.2", shadowOf(home).getOptionsMenu().findItem(R.id.action_Version).getTitle().toString());
        // The first back press only warns and keeps the screen open; the second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
