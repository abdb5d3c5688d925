package in.galnenor.lc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import at.favre.lib.armadillo.Armadillo;

import com.squareup.picasso.PicassoProvider;

import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.utils.Utils;
import in.galnenor.lc.views.HomeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a phone gives the app and Robolectric does not: a signed package (Armadillo keys its
 * encryption to the signature), the content providers it starts, a new process for each test,
 * and tasks that finish before the test looks. Also the signed-in state, which only test code may
 * set, since sign-in is a purchase check.
 */
public class Device {

    public static void prepare() throws Exception {
        // A new process: the app's static state starts over.
        Field database = LCDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        database.set(null, null);
        for (String name : new String[]{"bookID", "chapterNo", "verseNo"}) {
            Field field = HomeActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(null, 1);
        }
        Utils.setUserValid(false);
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("0123456789abcdef")};
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds, as replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    /** The next screen that the activity opened, started as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    public static void signIn(String firstName) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = Armadillo.create(context, Utils.getSpFile())
                .encryptionFingerprint(context).enableKitKatSupport(true).build();
        preferences.edit().putString("userFName", firstName).putBoolean("userValid", true).commit();
        context.getSharedPreferences("isDemoUserPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("isDemoUser", false).commit();
        Utils.setUserValid(true);
    }
}
