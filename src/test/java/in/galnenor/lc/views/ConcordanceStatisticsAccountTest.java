/*
 * Robolectric tests for the concordance search, the statistics screen with its per-book living
 * commentary, the account name and logout. Each test drives screens through HomeActivityTest's
 * helpers and reads results from views, toasts and dialogs. The expected counts and texts come
 * from the sample rows in the database used in tests, so changing those rows means changing these
 * numbers.
 */
package in.galnenor.lc.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import at.favre.lib.armadillo.Armadillo;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Comments;
import in.galnenor.lc.utils.Utils;

import static in.galnenor.lc.views.HomeActivityTest.dialogMessage;
import static in.galnenor.lc.views.HomeActivityTest.row;
import static in.galnenor.lc.views.HomeActivityTest.startAsGuest;
import static in.galnenor.lc.views.HomeActivityTest.startSignedIn;
import static in.galnenor.lc.views.HomeActivityTest.text;
import static in.galnenor.lc.views.LinksAndSearchTest.tapLink;
import static in.galnenor.lc.views.LinksAndSearchTest.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConcordanceStatisticsAccountTest {

    /**
     * Runs before each test so that the database instance, the reading position and the signed-in
     * flag start over.
     */
    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    /**
     * Types the term, taps search, then runs the main looper so that results and toasts are posted
     * before the caller checks them.
     */
    private static void lookUp(Activity concordance, String term) {
        ((EditText) concordance.findViewById(R.id.et_concordance_string)).setText(term);
        concordance.findViewById(R.id.button_search_concordance).performClick();
        Device.idle();
    }

    @Test
    public void concordanceFindsNumbersAndWords() throws Exception {
        HomeActivity home = startAsGuest();
        shadowOf(home).clickMenuItem(R.id.action_concordance);
        Activity concordance = Device.follow(home);

        // A number lookup shows one entry as labelled text in the result view, with fields
        // separated by blank lines.
        lookUp(concordance, "H430");
        String entry = text(concordance, R.id.view_result_concordance);
        assertTrue(entry, entry.contains("H430\n\nStrongWord:Elohim\n\nStrongDefinition:God; the true God, also rulers or judges"));
        assertTrue(entry, entry.contains("Part Of Speech:Noun Masculine\n\nTransliteration:'elohiym"));

        // A partial word fills the word list instead. Here "elo" matches two words, and the second
        // is H433.
        lookUp(concordance, "elo");
        ListView words = concordance.findViewById(R.id.view_result_word);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals(2, words.getAdapter().getCount());
        View second = words.getAdapter().getView(1, null, words);
        assertTrue(text(second, R.id.text_strongId).contains("H433"));
        assertTrue(text(second, R.id.text_strongWord).contains("Eloah"));

        // An unknown number and an unmatched word raise differently worded toasts, so each text is
        // checked exactly.
        lookUp(concordance, "G9999");
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        lookUp(concordance, "zebra");
        assertEquals("NO RESULT FOUND!", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the check below sees only a toast raised by the blank
        // term.
        ShadowToast.reset();
        lookUp(concordance, "  ");
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statisticsCountCommentsAndOpenABooksLivingCommentary() throws Exception {
        HomeActivity guest = startAsGuest();
        shadowOf(guest).clickMenuItem(R.id.action_statistics);
        // A guest gets a login prompt dialog instead of the statistics screen.
        assertEquals("Please Login To Check Statistics", dialogMessage());

        HomeActivity home = startSignedIn();
        shadowOf(home).clickMenuItem(R.id.action_statistics);
        Activity stats = Device.follow(home);
        // The old and new testament counts add up to the total: 49 + 30 = 79.
        assertEquals("49", text(stats, R.id.oldTestCommentCount));
        assertEquals("30", text(stats, R.id.newTestCommentsCount));
        assertEquals("79", text(stats, R.id.totalCountComments));
        ListView books = stats.findViewById(R.id.list_view_stats);
        // One row per book, 66 in all. Row 0 is Genesis, showing 12 in its verse count and 9 in
        // its footnote count.
        assertEquals(66, books.getAdapter().getCount());
        View genesis = books.getAdapter().getView(0, null, books);
        assertTrue(text(genesis, R.id.tvStatsBook).contains("Genesis"));
        assertTrue(text(genesis, R.id.tvVerseCount).contains("12"));
        assertTrue(text(genesis, R.id.tvFootnoteCount).contains("9"));

        // Row 1 opens the living commentary for the second book, Exodus. Its title sits in the
        // action bar's custom view.
        shadowOf(books).performItemClick(1);
        LivingCommentaryActivity living = (LivingCommentaryActivity) Device.follow(stats);
        TextView title = living.getSupportActionBar().getCustomView().findViewById(R.id.titleName);
        assertEquals("Living Commentary For Exodus", title.getText().toString());
        RecyclerView rows = living.findViewById(R.id.rvMain);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = row(living, 0);
        assertTrue(text(first, R.id.tvComments).startsWith("Exodus picks up where Genesis 1:1-2"));
        // Tapping a reference link inside a comment opens a quotation dialog that names that
        // passage.
        tapLink(first.findViewById(R.id.tvComments), "Genesis:1:1-2");
        assertEquals("Genesis 1:1-2", text(topDialog(living), R.id.tvDgQuotation));

        // Next moves to the following book. From Leviticus, two taps on previous step back past
        // Exodus to Genesis, whose commentary has 9 rows.
        living.findViewById(R.id.fabNext_liv).performClick();
        Device.idle();
        assertEquals("Living Commentary For Leviticus", title.getText().toString());
        assertEquals("Sample comment on the first verse of Leviticus.", text(row(living, 0), R.id.tvComments));
        living.findViewById(R.id.fabprev_liv).performClick();
        living.findViewById(R.id.fabprev_liv).performClick();
        Device.idle();
        assertEquals("Living Commentary For Genesis", title.getText().toString());
        assertEquals(9, rows.getAdapter().getItemCount());
    }

    @Test
    public void aReusedLivingCommentaryRowShowsTheTextsOfItsNewComment() throws Exception {
        // A comment with neither text, as a sync may bring, for Genesis 1:4.
        Comments blank = new Comments();
        // Inserted before the screen starts, so the commentary list loads this blank row with the
        // others.
        blank.setBcvID(1001004);
        blank.setCommentaryId(1);
        blank.setNotesMD("");
        blank.setLftMD("");
        blank.setDateCreated("2020-01-01 10:00:00");
        blank.setStatus(1);
        LCDatabase.getInstance(RuntimeEnvironment.getApplication()).getCommentsDao().insertComment(blank);
        // The book extras are passed as strings, such as BOOKID "1", not as ints.
        LivingCommentaryActivity living = Device.start(LivingCommentaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivingCommentaryActivity.class).putExtra("BOOKID", "1").putExtra("BOOKNAME", "Genesis"));
        RecyclerView rv = living.findViewById(R.id.rvMain);
        // One holder is created and bound to several positions in turn, as the list would recycle
        // it. Whatever one bind hides, a later bind must show again.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        // Position 3 is Genesis 1:4, the blank comment just inserted, so the whole comments block
        // is hidden.
        rv.getAdapter().bindViewHolder(holder, 3);
        assertEquals("Genesis 1:4", text(holder.itemView, R.id.tvVerseNo));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.linLayComments).getVisibility());
        // Genesis 1:5 has only a Life For Today note.
        rv.getAdapter().bindViewHolder(holder, 4);
        // The block reappears for a note of one kind only, while the empty living part inside it
        // stays hidden.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linLayComments).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linLayLFT).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.linLayLiving).getVisibility());
        // Genesis 1:1 has a comment: its block comes back.
        rv.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linLayLiving).getVisibility());
    }

    @Test
    public void accountShowsTheStoredNameOrGuest() throws Exception {
        // Called only for the start it runs (splash, login, skip); the returned activity is not
        // needed.
        startAsGuest();
        assertEquals("Guest User", text(Device.start(AccountActivity.class), R.id.tvUserName));
        // After a first name is stored, a newly started account screen shows it.
        Device.signIn("Ruth");
        assertTrue(text(Device.start(AccountActivity.class), R.id.tvUserName).contains("Ruth"));
    }

    @Test
    public void logoutBlanksTheCredentialsAndReturnsToDemo() throws Exception {
        HomeActivity home = startSignedIn();
        assertEquals("Logout", shadowOf(home).getOptionsMenu().findItem(R.id.action_logout).getTitle().toString());
        // Logout asks for confirmation first, and only the positive button signs out.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        assertEquals("Are you sure, You want to Logout?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(home.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        // Opens the same encrypted preferences file with the same fingerprint settings as
        // Device.signIn. Otherwise the stored values could not be decrypted.
        SharedPreferences stored = Armadillo.create(context, Utils.getSpFile()).encryptionFingerprint(context).enableKitKatSupport(true).build();
        // Logout writes an empty name and false rather than removing the keys. The defaults null
        // and true passed here would show up if the keys were gone.
        assertEquals("", stored.getString("userFName", null));
        assertEquals(false, stored.getBoolean("userValid", true));

        // After logout the reading screen reopens in demo mode. There the same menu item reads
        // Login and leads to the login screen.
        HomeActivity demo = (HomeActivity) Device.follow(home);
        assertEquals("Login", shadowOf(demo).getOptionsMenu().findItem(R.id.action_logout).getTitle().toString());
        shadowOf(demo).clickMenuItem(R.id.action_logout);
        assertTrue(Device.follow(demo) instanceof LoginActivity);
    }
}
