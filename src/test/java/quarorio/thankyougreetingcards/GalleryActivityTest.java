/*
 * Drives the gallery screen under Robolectric against cards written by saveCards, checking the
 * grid layout, each card's taps, the empty label and pull-to-refresh. Loading answers on the main
 * looper, so each test calls waitFor to pump that looper until the recycler or the swipe indicator
 * reaches the expected state, and only then asserts. Started activities are read from the
 * activity's shadow in order, and each getNextStartedActivity call consumes one intent.
 */
package quarorio.thankyougreetingcards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import quarorio.thankyougreetingcards.activities.EditActivity;
import quarorio.thankyougreetingcards.activities.GalleryActivity;
import quarorio.thankyougreetingcards.activities.ViewActivity;

public class GalleryActivityTest extends UiTest {

    @Test
    public void showsCardsTwoToARowWithTheirActions() throws Exception {
        saveCards(Color.RED, Color.GREEN, Color.BLUE);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // waitFor fails with "timed out" after 15 seconds if three children never appear.
        waitFor(() -> gallery.recycler.getChildCount() == 3);
        assertEquals(View.GONE, gallery.findViewById(R.id.tv_empty).getVisibility());
        View first = gallery.recycler.getChildAt(0), second = gallery.recycler.getChildAt(1), third = gallery.recycler.getChildAt(2);
        // Cards 0 and 1 share a top edge and card 2 sits lower, so the list lays out two per row
        // and the third wraps.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(third.getTop() > first.getTop());

        third.findViewById(R.id.iv_thumb).performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), view.getComponent().getClassName());
        // Card 2 is the third saved card, so the viewer gets galleryIndex 2; the -1 default makes
        // a missing extra fail the check.
        assertEquals(2, view.getIntExtra("galleryIndex", -1));
        second.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("galleryIndex", -1));
        second.findViewById(R.id.iv_share).performClick();
        // saveCards stores a green preview but a white imageBytes frame, so a green pixel shows
        // the share sends the preview picture.
        assertEquals(Color.GREEN, sharedImage(gallery).getPixel(10, 10));
    }

    @Test
    public void emptyTextUntilACardIsSaved() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // With no cards saved there are no children to wait on, so the test waits for the load to
        // end.
        waitFor(() -> !gallery.swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, gallery.recycler.getAdapter().getItemCount());
        saveCards(Color.RED);
        gallery.onRefresh(); // what a pull on the list calls
        // The reload picks up the card saved after the screen opened.
        waitFor(() -> gallery.recycler.getChildCount() == 1);
        assertEquals(View.GONE, gallery.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void scrollDuringRefreshKeepsListAndAdapterInStep() throws Exception {
        // Twelve cards at two per row give six rows to scroll through.
        int[] colours = new int[12];
        java.util.Arrays.fill(colours, Color.RED);
        saveCards(colours);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        waitFor(() -> gallery.recycler.getChildCount() > 0 && !gallery.swipeRefresh.isRefreshing());
        gallery.onRefresh();
        gallery.recycler.scrollBy(0, 3000); // before the reload ends
        waitFor(() -> !gallery.swipeRefresh.isRefreshing());
        // The adapter count matches the saved cards and rows are still shown, so a scroll in
        // mid-reload did not leave the list empty or out of step with its adapter.
        assertEquals(12, gallery.recycler.getAdapter().getItemCount());
        assertTrue(gallery.recycler.getChildCount() > 0);
    }
}
