/*
 * Robolectric tests of start-up routing. A user who has never signed in is told they are a guest
 * and sent to the login screen. A signed-in user is verified again and sent to the reading screen.
 */
package in.galnenor.lc.views;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;
import in.galnenor.lc.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void newUserLandsOnTheLoginScreen() throws Exception {
        Activity splash = Device.start(SplashActivity.class);
        assertEquals("Guest User!", ShadowToast.getTextOfLatestToast());
        Activity next = Device.follow(splash);
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        assertNotNull(next.findViewById(R.id.etLoginEmail));
        assertNotNull(next.findViewById(R.id.etLoginPass));
        assertNotNull(next.findViewById(R.id.tvSkipLogin));
        // The guest path leaves the user marked as not valid.
        assertFalse(Utils.isUserValid());
    }

    @Test
    public void signedInUserIsVerifiedAgainAfterARestart() throws Exception {
        Device.signIn("Ruth");
        // Clearing the valid flag after signing in makes the test prove that the splash screen
        // sets it again, rather than the flag carrying over from signIn.
        Utils.setUserValid(false);
        Activity splash = Device.start(SplashActivity.class);
        assertEquals("User Verified!", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.isUserValid());
        assertTrue(Device.follow(splash) instanceof HomeActivity);
    }
}
