/*
 * Runs the app's launch path under Robolectric as a standalone program and leaves a printout and a
 * picture of the screen it ends on. main puts the PNG path in a system property, runs Host's
 * single test through JUnitCore, prints each failure's trace and exits with 0 or 1. Host.start
 * launches the activity behind the manifest's launcher intent. It then repeatedly advances the
 * paused main looper by one second and launches the last started activity that resolves into this
 * package, until a round starts none. Last, it prints that activity's class and visible texts and
 * draws its decor view into the PNG.
 */
package com.fenmenia.hypm.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: boots the application class named in the manifest, launches the
 * manifest's MAIN/LAUNCHER activity, lets its timers run, follows the activity it starts, then prints the screen
 * now shown (activity and visible texts) and writes a PNG of it. It does the host's part only.
 */
public class AppStart {

    public static void main(String[] args) {
        // The path reaches Host through a system property because JUnitCore builds the test class
        // itself and takes no arguments; with no argument the picture goes to start-screen.png in
        // the working directory.
        System.setProperty("start.png", args.length > 0 ? args[0] : "start-screen.png");
        // Host's own runner creates the Android environment, so Android APIs may be used only
        // inside start(), not here in main.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Any failed or erroring test gives exit code 1 to the calling shell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics makes draw and compress produce real pixels; the qualifiers fix a 360 by 640
     * dp screen at mdpi, where one dp is one pixel.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public static class Host {

        @Test
        public void start() throws Exception {
            // The package name serves twice: to build the launcher intent and to keep only later
            // starts that resolve into this same app.
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            // Precondition: the manifest declares a MAIN/LAUNCHER activity; launch needs an intent
            // that resolves to one.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            Activity activity = launch(intent);
            // the launcher's timers run, and each activity of the app it opens is launched in turn; the system's
            // own screens (the permission dialog) are not the host's part
            for (Intent next = intent; next != null; ) {
                // Each round runs everything posted to the main looper within one more simulated
                // second. A start posted later than that after an activity came up is not
                // followed, because a round that starts nothing ends the loop.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Cleared so the loop ends unless this round starts an activity of the app itself.
                next = null;
                // Drains every start the current activity recorded; when several resolve into this
                // package, the last one is followed and the rest are dropped.
                for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    // An intent that no installed activity matches resolves to null and is skipped
                    // like a system screen.
                    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
                    if (info != null && packageName.equals(info.activityInfo.packageName)) {
                        next = started;
                    }
                }
                if (next != null) {
                    // The new activity becomes the one whose recorded starts are read next round;
                    // the previous one is left as it is, not destroyed.
                    activity = launch(next);
                }
            }

            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(root);
            // The bitmap takes the decor view's laid-out size, which setup() has produced; a zero
            // width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png);
        }

        private static Activity launch(Intent intent) throws ClassNotFoundException {
            // Precondition: the intent resolves to an activity, otherwise resolveActivity gives
            // null and this line fails.
            String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            // asSubclass throws ClassCastException when the named class is not an Activity;
            // setup() then drives create, start, resume and visible.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /**
         * Depth-first walk in pre-order: a parent's text is printed before its children's, each as
         * two spaces, the simple class name, a colon and the text.
         */
        private static void printTexts(View view) {
            // An INVISIBLE or GONE view cuts off its whole subtree, so texts under a hidden
            // container are never printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                CharSequence hint = ((TextView) view).getHint();
                // Text wins over hint; an empty field with a hint prints the hint in parentheses,
                // and an empty field without one prints nothing.
                if (text.length() > 0 || hint != null) {
                    System.out.println("  " + view.getClass().getSimpleName() + ": "
                            + (text.length() > 0 ? text : "(" + hint + ")"));
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
