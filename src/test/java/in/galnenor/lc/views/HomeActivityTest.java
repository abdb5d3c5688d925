package in.galnenor.lc.views;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.galnenor.lc.Device;
import in.galnenor.lc.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        Device.prepare();
    }

    private HomeActivity startAsGuest() throws Exception {
        Activity login = Device.follow(Device.start(SplashActivity.class));
        login.findViewById(R.id.tvSkipLogin).performClick();
        return (HomeActivity) Device.follow(login);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnGenesisOneWithCommentary() throws Exception {
        HomeActivity home = startAsGuest();
        assertEquals("Genesis 1", text(home, R.id.tvThisBookChapter));
        RecyclerView rv = home.findViewById(R.id.rvMain);
        assertEquals(5, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals("Genesis 1:1", ((TextView) first.itemView.findViewById(R.id.tvVerseNo)).getText().toString());
        assertTrue(((TextView) first.itemView.findViewById(R.id.tvComments)).getText().toString().startsWith("The opening line"));
    }
}
