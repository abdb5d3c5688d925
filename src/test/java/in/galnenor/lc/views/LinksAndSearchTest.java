/*
 * Robolectric tests that drive the reading, commentary and search screens through the links and
 * highlights in their text. tapLink finds the URLSpan whose URL equals a destination, calls its
 * onClick and idles the device, so the dialog or fragment that the tap opens is showing before the
 * next assertion. Commentary dialogs stack in the support fragment manager, and the helpers read
 * the most recently added one. Home screens come from the HomeActivityTest helpers, either as a
 * guest or signed in. Search runs through the search helper, and result builds each result row
 * from the adapter.
 */
package in.galnenor.lc.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;
import in.galnenor.lc.adapters.CommentsAdapter;
import in.galnenor.lc.adapters.SearchCommentaryAdapter;
import in.galnenor.lc.adapters.VerseCommentsAdapter;
import in.galnenor.lc.utils.DownloadStatus;

import static in.galnenor.lc.views.HomeActivityTest.row;
import static in.galnenor.lc.views.HomeActivityTest.startAsGuest;
import static in.galnenor.lc.views.HomeActivityTest.startSignedIn;
import static in.galnenor.lc.views.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinksAndSearchTest {

    @Before
    public void setUp() throws Exception {
        // Runs Device.prepare before every test, so each test begins from the same prepared setup.
        Device.prepare();
    }

    /** Taps the link to the given destination in the view's text, as a finger would. */
    static void tapLink(TextView view, String destination) {
        // The cast assumes the view holds styled text; plain String text would throw
        // ClassCastException here rather than reach the failure message below.
        Spanned text = (Spanned) view.getText();
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            // Matches the URL exactly, so "John:1:1" and "@@John:1:1" are distinct links. Only the
            // first matching span is tapped.
            if (link.getURL().equals(destination)) {
                link.onClick(view);
                // Idles after the click so that anything the link opens in the background is on
                // screen before the caller asserts.
                Device.idle();
                return;
            }
        }
        // Reached only when no span matched; the message includes the whole text so the links that
        // were present can be seen.
        fail("no link to " + destination + " in: " + text);
    }

    static String dialogTitle() {
        // Reads the title view of the latest dialog through the appcompat alertTitle id, so it
        // works only for dialogs built with that title layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String strongsDialogText() {
        // Finds the word view in the latest dialog and climbs to its root, so the shared text
        // helper can look up the same id from there.
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tvStrongWord).getRootView(), R.id.tvStrongWord);
    }

    /** The commentary dialog on top. */
    static CommentaryDialogFragment topFragment(Activity activity) {
        // Fragments are listed in the order they were added, so the last entry is the dialog on
        // top. The cast fails if that entry is another kind of fragment.
        List<androidx.fragment.app.Fragment> shown = ((androidx.appcompat.app.AppCompatActivity) activity)
                .getSupportFragmentManager().getFragments();
        return (CommentaryDialogFragment) shown.get(shown.size() - 1);
    }

    /** The commentary dialog on top, as its quotation, verse and comment texts. */
    static View topDialog(Activity activity) {
        // Returns the root of the top dialog, so text(view, id) can read its quotation, verse and
        // comment fields.
        return topFragment(activity).getDialog().findViewById(R.id.tvDgQuotation).getRootView();
    }

    @Test
    public void linksOnTheReadingScreenOpenTheirDialogs() throws Exception {
        HomeActivity home = startAsGuest();
        View first = row(home, 0);
        // A Strong's number link opens a dialog titled with that number, which lists the word's
        // fields.
        tapLink(first.findViewById(R.id.tvVerseText), "H430");
        assertEquals("H430", dialogTitle());
        assertEquals("StrongWord: Elohim \n\nStrongDefinition: God; the true God, also rulers or judges\n\nOriginal: אֱלֹהִים\n\n"
                + "Phonetic: el-o-heem'\n\nOrigin: plural of H433\n\nPartOfSpeech: Noun Masculine\n\nTransliteration: 'elohiym", strongsDialogText());

        // A plain "Book:chapter:verse" link opens the verse dialog. The "@@" form below opens the
        // comments for that verse instead.
        tapLink(first.findViewById(R.id.tvComments), "John:1:1");
        View verse = topDialog(home);
        assertEquals("John 1:1", text(verse, R.id.tvDgQuotation));
        assertTrue(text(verse, R.id.tvDgVerse).startsWith("1 Sample text: in the beginning was the"));

        tapLink(first.findViewById(R.id.tvComments), "@@John:1:1");
        View footnote = topDialog(home);
        assertEquals("John 1:1", text(footnote, R.id.tvDgQuotation));
        assertTrue(text(footnote, R.id.tvDgComments).contains("John echoes the first words of Genesis 1:1"));
        // A link inside a dialog stacks a new dialog on top. Closing that dialog shows the one
        // beneath again, as checked three steps later.
        tapLink(footnote.findViewById(R.id.tvDgComments), "Genesis:1:1");
        View next = topDialog(home);
        assertTrue(text(next, R.id.tvDgVerse).startsWith("1 Sample text: at the start"));
        next.findViewById(R.id.btDgClose).performClick();
        Device.idle();
        assertEquals("John 1:1", text(topDialog(home), R.id.tvDgQuotation));

        // Row 4's notes field carries links as well, which open the same verse dialog.
        tapLink(row(home, 4).findViewById(R.id.tvLFTNotes), "Exodus:1:1");
        assertTrue(text(topDialog(home), R.id.tvDgVerse).startsWith("1 Sample text: these are the names"));
    }

    @Test
    public void aCommentaryDialogIsShownAgainAfterARotation() throws Exception {
        // Builds the screen through a controller rather than a helper, so that it can be recreated
        // later.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        Device.idle();
        tapLink(row(screen.get(), 0).findViewById(R.id.tvComments), "@@John:1:1");
        // Recreating the activity is how the test simulates a rotation. The commentary fragment
        // must come back with its footnote text reloaded.
        screen.recreate();
        Device.idle();
        View footnote = topDialog(screen.get());
        assertEquals("John 1:1", text(footnote, R.id.tvDgQuotation));
        assertTrue(text(footnote, R.id.tvDgComments).contains("John echoes the first words of Genesis 1:1"));
    }

    @Test
    public void aFailedLinkLookupHidesTheProgress() throws Exception {
        HomeActivity home = startSignedIn();
        View progress = home.findViewById(R.id.progressMain);
        // Shows the progress first, so that the assertion proves the failure callback hid it
        // rather than that it was never shown.
        home.showProgress(true);
        ((VerseCommentsAdapter) ((RecyclerView) home.findViewById(R.id.rvMain)).getAdapter())
                .onDialogVerseReceived(false, DownloadStatus.FAILURE, null);
        // The callback was given FAILURE with null data, as a failed lookup would deliver it.
        assertEquals(View.INVISIBLE, progress.getVisibility());
        tapLink(row(home, 0).findViewById(R.id.tvComments), "@@John:1:1");
        home.showProgress(true);
        // Repeats the same check on the commentary dialog fragment that the footnote link opened.
        topFragment(home).onDialogCommentsReceived(false, DownloadStatus.FAILURE, null);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // The living commentary screen needs the BOOKID and BOOKNAME extras to start.
        LivingCommentaryActivity living = Device.start(LivingCommentaryActivity.class,
                new Intent(home, LivingCommentaryActivity.class).putExtra("BOOKID", "1").putExtra("BOOKNAME", "Genesis"));
        living.showProgress(true);
        ((CommentsAdapter) ((RecyclerView) living.findViewById(R.id.rvMain)).getAdapter())
                .onDialogCommentsReceived(false, DownloadStatus.FAILURE, null);
        assertEquals(View.INVISIBLE, living.findViewById(R.id.progressMain).getVisibility());

        SearchActivity search = Device.start(SearchActivity.class);
        Spinner spinner = search.findViewById(R.id.spinner_search_in);
        // Calls the spinner's listener directly with position 1, because no touch is simulated.
        // This switches the search to commentary.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getAdapter().getView(1, null, spinner), 1, 1);
        search(search, "Genesis 1:1");
        search.showProgress(true);
        ((SearchCommentaryAdapter) ((ListView) search.findViewById(R.id.view_result)).getAdapter())
                .onDialogVerseReceived(false, DownloadStatus.FAILURE, null);
        // On a failed verse lookup from search results, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void search(Activity activity, String term) {
        ((EditText) activity.findViewById(R.id.et_search_string)).setText(term);
        // Clicks search and then idles, so the results adapter is filled before the caller reads
        // it.
        activity.findViewById(R.id.button_search).performClick();
        Device.idle();
    }

    private static TextView result(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.view_result);
        // Builds a fresh row from the adapter at the given position, instead of reading laid-out
        // children, so rows off screen can be read too.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.text_verse_search);
    }

    /** The marked stretches of a result, in order. */
    private static List<String> marked(TextView result) {
        Spanned text = (Spanned) result.getText();
        List<String> marks = new ArrayList<>();
        for (BackgroundColorSpan mark : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            // Collects the text between each background span's start and end.
            marks.add(text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString());
        }
        return marks;
    }

    @Test
    public void guestSearchesTheBibleInTheChosenTranslation() throws Exception {
        HomeActivity home = startAsGuest();
        shadowOf(home).clickMenuItem(R.id.action_search);
        // Device.follow returns the activity that home started from the menu.
        Activity search = Device.follow(home);
        assertTrue(search instanceof SearchActivityFree);
        // The guest search screen hides the Bible-or-commentary spinner.
        assertEquals(View.GONE, search.findViewById(R.id.spinner_search_in).getVisibility());

        search(search, "");
        // An empty term and a term with no matches show differently worded toasts, so the two
        // paths are told apart.
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        search(search, "zebra");
        assertEquals("NO RESULT FOUND!", ShadowToast.getTextOfLatestToast());

        search(search, "Light");
        ListView list = search.findViewById(R.id.view_result);
        assertEquals(4, list.getAdapter().getCount());
        TextView first = result(search, 0);
        assertTrue(first.getText().toString().endsWith("Genesis 1:3"));
        Spanned marked = (Spanned) first.getText();
        BackgroundColorSpan[] highlights = marked.getSpans(0, marked.length(), BackgroundColorSpan.class);
        // The term was "Light" but the mark covers "light", so the search ignores case.
        assertEquals("light", marked.subSequence(marked.getSpanStart(highlights[0]), marked.getSpanEnd(highlights[0])).toString());
        // Search results keep their Strong's links, which open the same dialog as on the reading
        // screen.
        tapLink(result(search, 0), "H430");
        assertEquals("H430", dialogTitle());
        // John 1:4 holds "Life" before "life": both are marked.
        search(search, "life");
        assertEquals(Arrays.asList("Life", "life"), marked(result(search, 0)));

        search.findViewById(R.id.tvThisTranslation_search).performClick();
        // Chooses the second entry in the translation list. The label then shows its code, and
        // later searches use that translation.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listTranslations)).performItemClick(1);
        assertEquals("PRT", text(search, R.id.tvThisTranslation_search));
        search(search, "light");
        assertTrue(result(search, 0).getText().toString().startsWith("Plain sample: God said the word, and there was light."));

        // The full search screen, opened by a reader who is not signed in, has no spinner and
        // searches the Bible.
        SearchActivity full = Device.start(SearchActivity.class);
        search(full, "light");
        assertEquals(4, ((ListView) full.findViewById(R.id.view_result)).getAdapter().getCount());
        // After this search, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedInUserSearchesBibleOrCommentaryAfterARestart() throws Exception {
        HomeActivity home = startSignedIn();
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity search = Device.follow(home);
        assertTrue(search instanceof SearchActivity);
        Spinner spinner = search.findViewById(R.id.spinner_search_in);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // A signed-in user's spinner starts on "Bible".
        assertEquals("Bible", spinner.getSelectedItem());

        search(search, "Word");
        assertTrue(result(search, 0).getText().toString().endsWith("John 1:1"));
        search(search, "life");
        assertEquals(Arrays.asList("Life", "life"), marked(result(search, 0)));

        // The user picks "Commentary" from the open spinner.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getAdapter().getView(1, null, spinner), 1, 1);
        Device.idle();
        // In commentary mode the translation label is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tvThisTranslation_search).getVisibility());
        search(search, "Genesis 1:1");
        TextView comment = result(search, 0);
        // A commentary result begins with the comment text and ends with the reference it belongs
        // to.
        assertTrue(comment.getText().toString().startsWith("Exodus picks up where Genesis 1:1-2"));
        assertTrue(comment.getText().toString().endsWith("Exodus 1:1"));
        // A range link such as "Genesis:1:1-2" opens a single dialog holding every verse in the
        // range.
        tapLink(comment, "Genesis:1:1-2");
        View dialog = topDialog(search);
        assertEquals("Genesis 1:1-2", text(dialog, R.id.tvDgQuotation));
        assertTrue(text(dialog, R.id.tvDgVerse).contains("2 Sample text: the land was empty"));
        // A footnote to a range starts each verse's block with that verse's own number.
        search(search, "notes on");
        tapLink(result(search, 0), "@@Genesis:1:1-3");
        String notes = text(topDialog(search), R.id.tvDgComments);
        // The notes are passed as the assertion message, so a failure shows the text that was
        // actually found.
        assertTrue(notes, notes.startsWith("1The opening line") && notes.contains("2Darkness") && notes.contains("3A single word"));
        search(search, "zebra");
        // A commentary search with no match uses its own toast wording, not the Bible search's
        // wording.
        assertEquals("No result found!", ShadowToast.getTextOfLatestToast());
    }
}
