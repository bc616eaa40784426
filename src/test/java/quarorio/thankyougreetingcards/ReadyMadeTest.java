/*
 * Covers ready-made cards: the list filled from the content server, the viewer's effect strip,
 * sharing, and the interstitial gate counted in AppData.clickCount. Images load asynchronously, so
 * each step waits on the main looper for a thumbnail, for strip children or for a changed bitmap
 * before it asserts. resetStatics sets clickCount to 0 before each test, which the counter checks
 * rely on.
 */
package quarorio.thankyougreetingcards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.resources.AppData;
import quarorio.thankyougreetingcards.activities.RTemplateActivity;
import quarorio.thankyougreetingcards.activities.RViewActivity;

public class ReadyMadeTest extends UiTest {

    /**
     * Casts the viewer's drawable, so call it only after a BitmapDrawable is known to be shown, or
     * the cast throws.
     */
    static Bitmap shown(RViewActivity view) {
        return ((BitmapDrawable) view.invitationImage.getDrawable()).getBitmap();
    }

    @Test
    public void cardFromListIsFilteredAndShared() throws Exception {
        RTemplateActivity list = Robolectric.buildActivity(RTemplateActivity.class).setup().get();
        waitFor(() -> list.recycler.getChildCount() == 3);
        list.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_template).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Position 0 opens the viewer with the URL of the first ready-made file.
        assertTrue(open.getStringExtra("url").endsWith("/files/rtemplate/1.png"));

        // The started intent is handed back in, so the viewer gets the same url extra.
        RViewActivity view = Robolectric.buildActivity(RViewActivity.class, open).setup().get();
        waitFor(() -> view.thumbnail != null);
        view.findViewById(R.id.iv_effect).performClick();
        waitFor(() -> view.effectsList.getChildCount() > 1);
        // the eighth effect inverts: the amber card turns blue
        view.effectsList.scrollToPosition(8);
        waitFor(() -> view.effectsList.findViewHolderForAdapterPosition(8) != null);
        view.effectsList.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.iv_filter).performClick();
        // Read from the untouched thumbnail so the colour before the filter can be compared with
        // the result.
        int before = view.thumbnail.getPixel(5, 5);
        waitFor(() -> view.invitationImage.getDrawable() instanceof BitmapDrawable
                && Color.blue(shown(view).getPixel(5, 5)) > Color.red(shown(view).getPixel(5, 5)));
        // The source is red-dominant and the shown card is blue-dominant, so the effect was
        // applied.
        assertTrue(Color.red(before) > Color.blue(before));

        view.findViewById(R.id.iv_share).performClick();
        // sharedImage also checks the FileProvider URI that the chooser carries.
        assertNotNull(sharedImage(view));
    }

    @Test
    public void interstitialShowsPastThreeAndResetsCounter() {
        // The url is given directly, skipping the list screen.
        RViewActivity view = Robolectric.buildActivity(RViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:8765/files/rtemplate/2.png")).setup().get();
        waitFor(() -> view.thumbnail != null);
        view.findViewById(R.id.iv_effect).performClick();
        waitFor(() -> view.effectsList.getChildCount() > 1);
        for (int tap = 1; tap <= 3; tap++) {
            // Taps effects 1, 2 and 3, so the counter reads 1, then 2, then 0 after the ad.
            view.effectsList.findViewHolderForAdapterPosition(tap).itemView.findViewById(R.id.iv_filter).performClick();
            // the third tap shows the ad, whose close resets the counter
            assertEquals(tap == 3 ? 0 : tap, AppData.clickCount);
        }
        view.onBackPressed(); // closes the strip
        // A count of 3 puts the next back press at the ad threshold.
        AppData.clickCount = 3;
        view.onBackPressed(); // shows the ad instead of leaving
        assertFalse(view.isFinishing());
        // Closing the ad sets the counter back to 0.
        assertEquals(0, AppData.clickCount);
        view.onBackPressed();
        assertTrue(view.isFinishing());
        // Leaving counts as one more click, so the counter goes from 0 to 1.
        assertEquals(1, AppData.clickCount);
    }
}
