/*
 * Robolectric tests for the screens that reach servers: the FAQ, sync, the resource maps and
 * sign-in. A test starts a screen through Device.start, or through a menu click followed by
 * Device.follow. It then waits with Device.waitFor for results that arrive off the main thread.
 * offline clears the active network so that screens take their no-connection paths. One test swaps
 * a private static URL by reflection and restores it in a finally block, so later tests see the
 * original value.
 */
package in.galnenor.lc.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jsibbold.zoomage.ZoomageView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.utils.Utils;

import static in.galnenor.lc.views.HomeActivityTest.dialogMessage;
import static in.galnenor.lc.views.HomeActivityTest.row;
import static in.galnenor.lc.views.HomeActivityTest.startAsGuest;
import static in.galnenor.lc.views.HomeActivityTest.startSignedIn;
import static in.galnenor.lc.views.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that reach the servers, against the stand-in that stubs/start.sh starts. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() throws Exception {
        // Runs Device.prepare before every test, so each test begins from the same prepared setup.
        Device.prepare();
    }

    private static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection for the rest of the
        // test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void faqShowsEachQuestionWithItsAnswer() throws Exception {
        HomeActivity home = startAsGuest();
        shadowOf(home).clickMenuItem(R.id.action_faq);
        Activity faq = Device.follow(home);
        ExpandableListView list = faq.findViewById(R.id.faq_expandable);
        // The FAQ holds three groups. Group 1's single child is the answer to its question.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("How do I add a note to a verse?", list.getExpandableListAdapter().getGroup(1));
        assertEquals("Press and hold the verse text, then choose Take Note.", list.getExpandableListAdapter().getChild(1, 0));
        // The child view the adapter builds shows the same answer text that getChild returns.
        View answer = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("Press and hold the verse text, then choose Take Note.", ((TextView) answer).getText().toString());

        // Leaving the screen before the download ends takes its dialog away.
        ActivityController<FaqActivity> leaving = Robolectric.buildActivity(FaqActivity.class).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        leaving.destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void faqWithTheServerDownIsEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqActivity.class);
        // faqUrl is a private static field, so changing it affects every FaqActivity started
        // afterwards.
        java.lang.reflect.Field url = FaqActivity.class.getDeclaredField("faqUrl");
        url.setAccessible(true);
        Object served = url.get(null);
        // Points the screen at a different address. The test expects the list to end up with no
        // groups.
        url.set(null, "https://commentary.example:9/mobileapi/index.php/api/MobileFaqs");
        try {
            Activity faq = Device.start(FaqActivity.class, intent);
            ExpandableListView list = faq.findViewById(R.id.faq_expandable);
            assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        } finally {
            // Restores the value even when an assertion fails, because a changed static would
            // carry into later tests.
            url.set(null, served);
        }
    }

    @Test
    public void syncStoresNewCommentsAndIntroductionsOnce() throws Exception {
        HomeActivity guest = startAsGuest();
        shadowOf(guest).clickMenuItem(R.id.action_sync);
        // A guest is refused with a dialog before any sync request is made.
        assertEquals("Please Login To get comments synced", dialogMessage());

        HomeActivity home = startSignedIn();
        shadowOf(home).clickMenuItem(R.id.action_sync);
        // Sync finishes in the background, so the test waits for a toast mentioning "update" and
        // skips any other toast.
        Device.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("update"));
        assertEquals("All updates completed!", ShadowToast.getTextOfLatestToast());
        LCDatabase database = LCDatabase.getInstance(home);
        // The synced comment and book introduction are read back from the database.
        assertEquals("Synced comment: light and darkness each have their place.",
                database.getCommentsDao().getComments(1001004).get(0).getNotesMD());
        assertEquals("Synced introduction: Romans sets out the good news step by step.",
                database.getBookIntroductionsDao().getSelectedBookIntros(45).get(0).getIntroMarkDown());

        // Moving forward and back rebuilds the page, so row 3 now shows the synced comment from
        // the database.
        home.findViewById(R.id.fabNext).performClick();
        home.findViewById(R.id.fabPrevious).performClick();
        Device.idle();
        assertTrue(text(row(home, 3), R.id.tvComments).startsWith("Synced comment: light and darkness"));

        // Clears the toasts so that the wait below sees only the second sync's message.
        ShadowToast.reset();
        shadowOf(home).clickMenuItem(R.id.action_sync);
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The second sync reports that there is nothing new.
        assertEquals("No new updates available.", ShadowToast.getTextOfLatestToast());

        offline();
        shadowOf(home).clickMenuItem(R.id.action_sync);
        // When offline, sync reports at once, so no wait is needed before reading the toast.
        assertEquals("No Internet connection! Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resourcesListTheMapsAndShowTheChosenOne() throws Exception {
        HomeActivity home = startSignedIn();
        shadowOf(home).clickMenuItem(R.id.action_resources);
        ResourceActivity resources = (ResourceActivity) Device.follow(home);
        Button choose = resources.findViewById(R.id.buttonShowDropDown);
        choose.performClick();
        // The dropdown's contents come from the static popupWindow field. They form a list of 23
        // maps.
        ListView maps = (ListView) ResourceActivity.popupWindow.getContentView();
        assertEquals(23, maps.getAdapter().getCount());
        // Picks two positions in turn. Each time the image is cleared first and the test waits for
        // a new drawable, so an image left from the earlier pick cannot pass.
        for (int position : new int[]{12, 3}) {
            View item = maps.getAdapter().getView(position, null, maps);
            maps.getOnItemClickListener().onItemClick(maps, item, position, position);
            ZoomageView image = resources.findViewById(R.id.imagve_button);
            image.setImageDrawable(null);
            Device.waitFor(() -> image.getDrawable() != null);
            // The button's label takes the chosen item's text.
            assertEquals(((TextView) item).getText().toString(), choose.getText().toString());
            assertNotNull(image.getDrawable());
        }
        // After the loop, the label is that of the last pick, position 3.
        assertEquals("Fertile, Crescent", choose.getText().toString());
    }

    @Test
    public void resourcesOfflineShowInfoWhoseOkCloses() throws Exception {
        startSignedIn();
        offline();
        // With the user signed in but offline, the resources screen opens an information dialog
        // instead of loading.
        ResourceActivity resources = Device.start(ResourceActivity.class);
        android.app.AlertDialog info = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet not available, Cross check your internet connectivity and try again", dialogMessage());
        info.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        // Pressing OK in that dialog finishes the screen.
        assertTrue(resources.isFinishing());
    }

    private static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etLoginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etLoginPass)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
        // Clicks sign-in and then idles, so field errors are set before the caller reads them.
        Device.idle();
    }

    @Test
    public void signInChecksItsFieldsAndTheServerRefuses() throws Exception {
        LoginActivity login = Device.start(LoginActivity.class);
        // With both fields empty, each field is flagged as required.
        signIn(login, "", "");
        assertEquals("This field is required", ((EditText) login.findViewById(R.id.etLoginEmail)).getError().toString());
        assertEquals("This field is required", ((EditText) login.findViewById(R.id.etLoginPass)).getError().toString());
        // A malformed email and a short password each get their own error.
        signIn(login, "ruth@", "abcd");
        assertEquals("This email address is invalid", ((EditText) login.findViewById(R.id.etLoginEmail)).getError().toString());
        assertEquals("This password is too short", ((EditText) login.findViewById(R.id.etLoginPass)).getError().toString());
        // No toast appears, so the field checks stopped the sign-in before any request was sent.
        assertNull(ShadowToast.getLatestToast());

        // Well-formed credentials reach the server, which refuses them. No next screen is started.
        signIn(login, "ruth@example.org", "secret1");
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Credentials Are Wrong!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aTokenAnswerSignsTheUserIn() throws Exception {
        LoginActivity login = Device.start(LoginActivity.class);
        String claims = "{\"firstname\":\"Ruth\",\"lastname\":\"Moab\",\"middlename\":\"B\",\"name\":\"ruth@example.org\"}";
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        // Builds a token in JSON Web Token form: header, claims and a fixed last part, with the
        // first two encoded as URL-safe Base64 without padding and joined by dots.
        String token = base64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "." + base64.encodeToString(claims.getBytes()) + ".c2ln";
        // Calls onTaskComplete directly with an access_token answer, as the server would send it,
        // without any network request.
        login.onTaskComplete(new JSONObject().put("access_token", token));
        // The first name in the claims becomes the signed-in user's first name.
        assertTrue(Utils.isUserValid());
        assertEquals("Ruth", Utils.getUserFName());
        HomeActivity home = (HomeActivity) Device.follow(login);
        // Once signed in, the home menu offers Logout.
        assertEquals("Logout", shadowOf(home).getOptionsMenu().findItem(R.id.action_logout).getTitle().toString());
        assertTrue(text(Device.start(AccountActivity.class), R.id.tvUserName).contains("Ruth"));
    }

    @Test
    public void needHelpOpensTheForgotPasswordPageAndSkipGoesOnAsGuest() throws Exception {
        LoginActivity login = Device.start(LoginActivity.class);
        // "Need help" starts a VIEW intent for the forgot-password page.
        login.findViewById(R.id.tvneedHelp).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://commentary.example:444/Account/ForgotPassword?from=admin", browser.getDataString());
        // Skipping finishes the login screen, leaves no valid user and opens HomeActivity as a
        // guest.
        login.findViewById(R.id.tvSkipLogin).performClick();
        assertTrue(login.isFinishing());
        assertFalse(Utils.isUserValid());
        assertTrue(Device.follow(login) instanceof HomeActivity);
    }
}
