/*
 * A single Robolectric test that starts the app the way a launcher would and reports where it
 * lands. It resolves the launcher activity from the package manager and starts it. It then keeps
 * following each newly started activity until none is started. For the last screen it prints the
 * class name, walks the view tree for visible texts, and renders the screen into a 1080 by 1920
 * PNG. Device.prepare runs first so the app starts from a fresh, signed-out state.
 */
package in.galnenor.lc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: taps the app's icon under Robolectric, follows the start to the
 * screen it opens, prints that screen's name and visible texts, and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo info = RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The resolved component is set on the intent, so the started activity receives the same
        // intent a launcher tap would carry.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Device.start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch);
        // Each follow starts from the screen just reached and returns null once that screen
        // started nothing. A chain such as splash then login therefore ends on login.
        for (Activity next = Device.follow(activity); next != null; next = Device.follow(activity))
            activity = next;
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view has no window size under the test, so it is measured and laid out at
        // exactly 1080 by 1920 before drawing. Without this it would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands in the target folder under the working directory,
        // which must already exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint in brackets, so an empty input box prints its
            // hint. A view with neither text nor hint prints nothing.
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() != null ? "[" + tv.getHint() + "]" : "";
            if (!text.isEmpty()) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
