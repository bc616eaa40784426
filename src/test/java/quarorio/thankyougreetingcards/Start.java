package quarorio.thankyougreetingcards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import contentserver.ContentServer;
import quarorio.thankyougreetingcards.activities.MainActivity;
import quarorio.thankyougreetingcards.activities.SplashActivity;

/**
 * Starts the app as a phone would, under Robolectric (not a test of behaviour): the content server
 * stand-in, then the launcher, its delay, and the screen it hands on to. Writes a PNG of each
 * screen it reaches to target/screens. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The server starts before any screen that fetches from it.
        ContentServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "splash");
        // Running the splash delay makes the splash post its hand-on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash handed on to " + next.getComponent().getClassName());
        // Main is built from the splash's own intent, so it gets the same extras.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Posted layout and load work runs before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(main, "main");
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screens", name + ".png");
        // mkdirs creates the folder on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
