/*
 * Checks the launcher path and the main menu: the splash screen's timed hand-off, the gate that
 * drops quick repeated taps, the settings dialog's three outgoing intents, and exiting on a second
 * back press. Time passes by idling Robolectric's main looper rather than by sleeping, so
 * SPLASH_DELAY and the two seconds in pause elapse at once. resetStatics sets the gate's last
 * navigation time to -1000 before each test.
 */
package quarorio.thankyougreetingcards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import quarorio.thankyougreetingcards.activities.GalleryActivity;
import quarorio.thankyougreetingcards.activities.MainActivity;
import quarorio.thankyougreetingcards.activities.SplashActivity;
import quarorio.thankyougreetingcards.activities.TemplateActivity;

public class MainActivityTest extends UiTest {

    @Test
    public void splashHandsOnToMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the delay elapses.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the looper clock by exactly SPLASH_DELAY runs the posted hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void buttonsOpenScreensOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pause moves the clock two seconds so the first tap gets past the navigation gate.
        pause();
        main.findViewById(R.id.iv_card).performClick();
        main.findViewById(R.id.iv_gallery).performClick();
        // The card and gallery buttons are tapped back to back, and only the first, the template
        // screen, starts.
        assertEquals(TemplateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a second tap straight after the first is dropped by the navigation gate
        assertNull(shadowOf(main).getNextStartedActivity());
        // Two more seconds open the gate again, so the gallery tap now goes through.
        pause();
        main.findViewById(R.id.iv_gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsListSendsItsIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dialog item i maps to expected[i]: item 0 wraps its share intent in a chooser, and items
        // 1 and 2 open links with ACTION_VIEW.
        String[] expected = {Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.iv_setting).performClick();
            // The dialog is opened afresh on each pass, and latestDialog idles the looper before
            // returning the newest one.
            ListView items = ((AlertDialog) latestDialog()).getListView();
            assertEquals(3, items.getCount());
            items.performItemClick(null, i, i);
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i], sent.getAction());
            // The share text travels inside the chooser's EXTRA_INTENT, while the view intents
            // carry their link as data.
            String link = i == 0 ? ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                    : sent.getDataString();
            // Item 2 points to the developer page and items 0 and 1 to the app's own page; the
            // link itself is the failure message.
            assertTrue(link, link.contains(i == 2 ? "developer?id=quarorio" : "details?id=quarorio.thankyougreetingcards"));
        }
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // Idling lets the snackbar be added before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.double_tap_exit), message.getText().toString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press straight after the first finishes the activity.
        assertTrue(main.isFinishing());
    }
}
