package quarorio.thankyougreetingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.yalantis.ucrop.UCropActivity;

import app.model.GalleryItem;
import app.resources.AppData;
import contentserver.ContentServer;
import lib.shared.app.utils.AppUtils;

/** Helpers shared by the screen tests: the content server, waiting, taps and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class UiTest {

    @BeforeClass
    public static void startServer() {
        // Runs before any test of the class, so screens that fetch get an answer.
        ContentServer.start();
    }

    /**
     * The app's static counters and the FileProvider's roots outlive a test, whose app gets new
     * folders; each test starts as a fresh app would.
     */
    @Before
    public void resetStatics() throws Exception {
        AppData.clickCount = 0;
        // -1000 keeps any earlier navigation from counting against the gate.
        AppUtils.lastNavigation = -1000;
        // FileProvider caches its path roots per authority in a private static map. Clearing it
        // makes them rebuild for this test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (Glide and Volley answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 15 s of wall-clock time. Past it the test fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs what is already posted, and the sleep gives background threads time to
            // post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs whatever the callback that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the navigation gate's second pass. */
    public static void pause() {
        // This is looper time, not wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger tap on the item at position, as the item click listeners see it. */
    public static void tapItem(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // The centre of the item, in the list's coordinates.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart read as a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the latest dialog (its handler runs on the main looper). */
    public static void press(int which) {
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        // Idling first shows a dialog that a click has posted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Picks a 200x100 picture of two colours in the activity's image chooser and runs the crop
     * screen that it starts, handing the crop's result back.
     */
    public static void pickAndCrop(Activity activity) throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        // The first result request is the chooser, and answering it starts the crop.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop screen is only created. It must finish from create with its result already set.
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        assertTrue(cropScreen.isFinishing());
        // The crop screen's own code and intent go back to the activity.
        shadow.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    /** Saves gallery cards, as the editor does, whose pictures are solid in the given colours. */
    public static void saveCards(int... colours) throws Exception {
        java.util.ArrayList<GalleryItem> cards = new java.util.ArrayList<>();
        for (int colour : colours) {
            Bitmap picture = Bitmap.createBitmap(160, 200, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colour);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            GalleryItem card = new GalleryItem();
            card.previewBytes = bytes.toByteArray();
            // toByteArray copies, so the reset leaves previewBytes intact while the buffer is
            // reused for the frame.
            bytes.reset();
            picture.eraseColor(Color.WHITE); // the bare frame, under the card's stickers
            picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            card.imageBytes = bytes.toByteArray();
            cards.add(card);
        }
        AppUtils.saveList(App.getInstance(), "galleryList", cards);
    }

    /** The image a share chooser sends, read back from the FileProvider's file. */
    public static Bitmap sharedImage(Activity activity) throws Exception {
        // Wait until the share chooser has started, then take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Every share uses the same name, so each share overwrites the previous file.
        assertEquals("content://quarorio.thankyougreetingcards.fileprovider/images/card.png", stream.toString());
        // The file is read straight from the cache folder, not through the provider.
        try (java.io.FileInputStream in = new java.io.FileInputStream(new File(activity.getCacheDir(), "images/card.png"))) {
            return android.graphics.BitmapFactory.decodeStream(in);
        }
    }
}
