/*
 * Exercises the viewer for saved cards, opened by galleryIndex: showing, sharing after the ad,
 * filtering, delete with confirmation, and handing on to the editor. Cards come from saveCards, so
 * the expected pixels are the solid colours passed to it, and openViewer waits until the card's
 * bitmap is shown before a test reads it.
 */
package quarorio.thankyougreetingcards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lib.shared.app.utils.AppUtils;
import quarorio.thankyougreetingcards.activities.EditActivity;
import quarorio.thankyougreetingcards.activities.ViewActivity;

public class ViewActivityTest extends UiTest {

    static ViewActivity openViewer(int index) {
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class,
                new Intent().putExtra("galleryIndex", index)).setup().get();
        // The width check passes only once a bitmap wider than 100 pixels is shown; saveCards
        // previews are 160 wide.
        waitFor(() -> view.invitation != null && view.invitationView.getDrawable() instanceof BitmapDrawable
                && shown(view).getWidth() > 100);
        return view;
    }

    static Bitmap shown(ViewActivity view) {
        return ((BitmapDrawable) view.invitationView.getDrawable()).getBitmap();
    }

    @Test
    public void showsSharesAndFiltersCard() throws Exception {
        saveCards(Color.YELLOW, Color.RED);
        ViewActivity view = openViewer(1);
        // Index 1 is the second saved colour, red.
        assertEquals(Color.RED, shown(view).getPixel(50, 50));
        view.findViewById(R.id.iv_share).performClick();
        // The share has already gone through, and sharedImage reads the picture it wrote.
        assertFalse(view.adShown); // the ad closed and handed on to the share
        assertEquals(Color.RED, sharedImage(view).getPixel(10, 10));

        view.findViewById(R.id.iv_effect).performClick();
        waitFor(() -> view.effectsList.getChildCount() > 1);
        view.effectsList.scrollToPosition(8);
        waitFor(() -> view.effectsList.findViewHolderForAdapterPosition(8) != null);
        view.effectsList.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.iv_filter).performClick();
        waitFor(() -> view.invitationView.getDrawable() instanceof BitmapDrawable && shown(view).getWidth() > 100
                && Color.blue(shown(view).getPixel(50, 50)) > 200);
        // Inverting red (255, 0, 0) gives (0, 255, 255), which is cyan.
        assertEquals(Color.CYAN, shown(view).getPixel(50, 50));
    }

    @Test
    public void deletesAfterConfirmationAndEdits() throws Exception {
        saveCards(Color.YELLOW, Color.RED);
        ViewActivity view = openViewer(0);
        view.findViewById(R.id.iv_delete).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button leaves both cards saved.
        assertEquals(2, ((List<?>) AppUtils.readObject(view, "galleryList")).size());
        view.findViewById(R.id.iv_delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes the card and closes the viewer.
        waitFor(view::isFinishing);
        assertEquals(view.getString(R.string.deleted_invitation), ShadowToast.getTextOfLatestToast());
        List<?> left = (List<?>) AppUtils.readObject(view, "galleryList");
        assertEquals(1, left.size());

        // Index 0 now holds the red card that was second before the delete.
        ViewActivity other = openViewer(0);
        assertEquals(Color.RED, shown(other).getPixel(50, 50));
        other.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(other).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is opened with the same index the viewer shows.
        assertEquals(0, edit.getIntExtra("galleryIndex", -1));
    }
}
