/*
 * Robolectric tests that drive notes through the UI. Long-pressing a verse opens a menu whose
 * take-note button shows an add or edit dialog, and saving writes a UserNotes row that the tests
 * read back from the database. Note cards in the per-book and all-notes screens then edit and
 * delete those same rows.
 */
package in.galnenor.lc.views;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.UserNotes;

import static in.galnenor.lc.views.HomeActivityTest.row;
import static in.galnenor.lc.views.HomeActivityTest.startAsGuest;
import static in.galnenor.lc.views.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    /**
     * Idles before asking for the latest dialog, so the dialog that the preceding click opened is
     * the one returned.
     */
    private static AlertDialog latest() {
        Device.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Long-presses a verse, then Take/Edit Note: the notes dialog. */
    private static AlertDialog noteDialog(HomeActivity home, int verseRow) {
        // Two dialogs open in turn: the long-press menu, then the note dialog from its take-note
        // button. latest() is called after each click to pick up the newest one.
        row(home, verseRow).findViewById(R.id.tvVerseText).performLongClick();
        latest().findViewById(R.id.bt_take_note).performClick();
        return latest();
    }

    private static void write(Dialog dialog, String note) {
        ((EditText) dialog.findViewById(R.id.et_note)).setText(note);
    }

    /**
     * Reads the note straight from the database by verse id. A null result means the verse has no
     * note, which the delete checks rely on.
     */
    private static UserNotes stored(HomeActivity home, int bookChapterVerseId) {
        return LCDatabase.getInstance(home).getUserNotesDao().getUserNotes(bookChapterVerseId);
    }

    /**
     * Saves a note on row 0 through the add dialog. It is the shared starting point for most tests
     * below.
     */
    private static HomeActivity withNote(String note) throws Exception {
        HomeActivity home = startAsGuest();
        AlertDialog add = noteDialog(home, 0);
        write(add, note);
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        return home;
    }

    private static UserNotesActivity bookNotes(HomeActivity home) throws Exception {
        // The activity started by the previous click must carry book id 1 and the name Genesis.
        // The default of 0 makes a missing book id fail the check.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("CurrentBookId", 0));
        assertEquals("Genesis", intent.getStringExtra("BookChapter"));
        return Device.start(UserNotesActivity.class, intent);
    }

    private static RecyclerView cards(UserNotesActivity notes) {
        RecyclerView rv = notes.findViewById(R.id.rv_notes_list);
        // RecyclerView binds no rows until it is measured and laid out, so
        // findViewHolderForAdapterPosition(0) would return null without these calls.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    @Test
    public void takeEditAndDeleteANoteFromTheReadingScreen() throws Exception {
        HomeActivity home = startAsGuest();
        // A verse row's note icon stays invisible until that verse has a note, and turns invisible
        // again after the note is deleted.
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.bt_edit_note_icon).getVisibility());
        AlertDialog add = noteDialog(home, 0);
        assertEquals("ADD NOTES", ((TextView) add.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        write(add, "Light first");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        // 1001001 is the id that the note on row 0 is stored under, and the notes screen shows it
        // as Genesis 1:1.
        assertEquals("Light first", stored(home, 1001001).getNotes());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.bt_edit_note_icon).getVisibility());

        row(home, 0).findViewById(R.id.tvVerseText).performLongClick();
        // Once a note exists, the same menu labels its button Edit Note, and the dialog comes
        // prefilled with the saved text.
        assertEquals("Edit Note", text(latest().findViewById(R.id.tv_take_note).getRootView(), R.id.tv_take_note));
        latest().findViewById(R.id.bt_take_note).performClick();
        AlertDialog edit = latest();
        assertEquals("Light first", ((EditText) edit.findViewById(R.id.et_note)).getText().toString());
        write(edit, "Light before all");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals("Light before all", stored(home, 1001001).getNotes());

        // On the reading screen the neutral button deletes at once, with no confirmation, unlike
        // the card dialog below.
        noteDialog(home, 0).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Device.idle();
        assertNull(stored(home, 1001001));
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.bt_edit_note_icon).getVisibility());
    }

    @Test
    public void noteIconOpensTheBooksNotes() throws Exception {
        HomeActivity home = withNote("Light first");
        row(home, 0).findViewById(R.id.bt_edit_note_icon).performClick();
        UserNotesActivity notes = bookNotes(home);
        assertEquals("My Notes Genesis", notes.getSupportActionBar().getTitle());
        View card = cards(notes).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Genesis 1:1", text(card, R.id.tv_note_bible_quote));
        assertEquals("Light first", text(card, R.id.tv_note_text));

        // Next moves the list to Exodus, which has no notes, so the empty text shows instead.
        // Previous brings Genesis and its list back.
        notes.findViewById(R.id.fabNext_usernote).performClick();
        Device.idle();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.noNotes_text).getVisibility());
        assertEquals("No UserNotes For Exodus\n(To add notes please long press on the verse)", text(notes, R.id.noNotes_text));
        notes.findViewById(R.id.fabprev_usernote).performClick();
        Device.idle();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.rv_notes_list).getVisibility());
    }

    @Test
    public void cardsEditAndDeleteTheirNote() throws Exception {
        HomeActivity home = withNote("Light first");
        row(home, 0).findViewById(R.id.tvVerseText).performLongClick();
        // The show-note button opens the same book notes screen as the note icon, with the same
        // extras.
        latest().findViewById(R.id.bt_show_note).performClick();
        UserNotesActivity notes = bookNotes(home);
        cards(notes).findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog edit = latest();
        write(edit, "Changed");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals("Changed", stored(home, 1001001).getNotes());
        // cards() lays the list out again, so the check reads the card as it stands after the
        // save.
        assertEquals("Changed", text(cards(notes).findViewHolderForAdapterPosition(0).itemView, R.id.tv_note_text));

        cards(notes).findViewHolderForAdapterPosition(0).itemView.performClick();
        // From a card, the neutral button first asks Are You Sure?, and only its positive button
        // removes the row.
        latest().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AlertDialog sure = latest();
        assertEquals("Are You Sure?", HomeActivityTest.dialogMessage());
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertNull(stored(home, 1001001));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.noNotes_text).getVisibility());

        // Back on the reading screen, row 0's icon must already be hidden, even though the delete
        // happened on the card screen.
        notes.onBackPressed();
        Device.idle();
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.bt_edit_note_icon).getVisibility());
    }

    @Test
    public void listIconShowsEveryNote() throws Exception {
        HomeActivity home = withNote("Light first");
        // Three presses bring the reading screen to Exodus, as book id 2 and the card Exodus 1:3
        // for row 2 confirm.
        home.findViewById(R.id.fabNext).performClick();
        home.findViewById(R.id.fabNext).performClick();
        home.findViewById(R.id.fabNext).performClick();
        Device.idle();
        AlertDialog add = noteDialog(home, 2);
        write(add, "Twelve sons");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();

        // The personal-notes item opens the notes of the book being read. The list icon there
        // opens all notes, two across both books.
        shadowOf(home).clickMenuItem(R.id.action_personalnotes);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("CurrentBookId", 0));
        UserNotesActivity notes = Device.start(UserNotesActivity.class, intent);
        assertEquals("Exodus 1:3", text(cards(notes).findViewHolderForAdapterPosition(0).itemView, R.id.tv_note_bible_quote));
        notes.findViewById(R.id.imageview_listofalnotes).performClick();
        AllUserNotesActivity all = (AllUserNotesActivity) Device.follow(notes);
        RecyclerView list = all.findViewById(R.id.rv_notes_list_all);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, all.findViewById(R.id.noNotes_text_all).getVisibility());
    }

    @Test
    public void allNotesShowsItsEmptyText() throws Exception {
        // No note is saved in this test, so the all-notes screen shows its empty text.
        AllUserNotesActivity all = Device.start(AllUserNotesActivity.class);
        assertEquals(View.VISIBLE, all.findViewById(R.id.noNotes_text_all).getVisibility());
        assertEquals("No UserNotes To add notes please long press on the verse", text(all, R.id.noNotes_text_all));
    }
}
