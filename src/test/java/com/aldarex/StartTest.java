/*
 * Runs under Robolectric on a fixed 360 by 640 dp screen with native graphics, so views really
 * draw into bitmaps. The first test goes through the splash, the privacy dialog and the main
 * screen, polling the main looper until the home list has loaded from the server the base class
 * starts. The second test recreates the splash during its countdown and counts the main-screen
 * starts that were queued. Two helpers search the view tree for a shown list and save a view's
 * drawing as a PNG.
 */
package com.aldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.aldarex.base.SplashActivity;

import app.util.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as Android runs it: the launcher shows the privacy dialog, agreeing opens
 * the main screen with its five tabs and the home list from the backend. It is also the README's
 * start command: each screen reached is written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void agreeingToPrivacyOpensMainScreenWithHomeContent() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Window focus is handed to the splash directly, and after that the test expects the
        // privacy dialog to be the latest dialog.
        splash.onWindowFocusChanged(true);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shot(splash.getWindow().getDecorView(), "1-splash");
        shot(privacy.getWindow().getDecorView(), "2-privacy");

        privacy.findViewById(R.id.tv_agree).performClick();
        // Advancing the looper's clock by four seconds runs delayed posts, such as the countdown
        // before the main screen, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_tabs);
        assertEquals(5, tabs.getChildCount());
        // the home list: a header with the banner, then the goods rows from the backend
        idleUntil(() -> {
            // The list is looked up again on every poll because the home content may not be
            // attached yet, and until it is findList returns null.
            ListView home = findList(main.findViewById(R.id.fl_content));
            return home != null && home.getAdapter() != null && home.getAdapter().getCount() > 2;
        });
        shot(main.getWindow().getDecorView(), "3-main");
    }

    @Test
    public void turningTheScreenDuringTheCountdownOpensTheMainScreenOnce() {
        // Stores the same agreement flag that tapping agree writes (see AccountJobsTest), so the
        // splash starts as it would after a first agreement.
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "is_agree_privacy_protect", "1");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onWindowFocusChanged(true);
        // recreate destroys the splash and builds a new instance on the same controller, as a
        // screen turn does; the new instance needs its own focus call.
        splash.recreate();
        splash.get().onWindowFocusChanged(true);
        // Five seconds is long enough for the old and the new countdown to both finish, so a
        // duplicate start would appear in the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int opened = 0;
        // Reads the starts from the application's shadow rather than from one activity's, since
        // either splash instance could have started the main screen; the loop drains every queued
        // start.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened += MainActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }

    private static ListView findList(View view) {
        // Only a shown list counts, so lists in hidden tab content are skipped.
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void shot(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Each side is at least 1 because createBitmap refuses a zero size, which a view that was
        // never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
