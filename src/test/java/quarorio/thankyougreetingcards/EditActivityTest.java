/*
 * These UI tests drive EditActivity under Robolectric, using the helpers of UiTest. The editor
 * loads a template frame and a sticker list from a local test server. Most steps wait on a visible
 * condition before asserting: frame drawn, progress dialog hidden, counts reached. The tests cover
 * building a card from a quote, a server sticker and a cropped image, saving it to the gallery
 * file, and reopening it with the stickers in place. They also cover that a save leaves an
 * unreadable gallery file unchanged, the rules of the text dialog, and the back and more-options
 * dialogs.
 */
package quarorio.thankyougreetingcards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.model.GalleryItem;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import lib.shared.app.utils.AppUtils;
import quarorio.thankyougreetingcards.activities.EditActivity;
import quarorio.thankyougreetingcards.activities.RTemplateActivity;
import quarorio.thankyougreetingcards.activities.TemplateActivity;
import quarorio.thankyougreetingcards.activities.ViewActivity;

public class EditActivityTest extends UiTest {
    /**
     * The template frame a new card starts from; later assertions treat it as the pink first
     * template.
     */
    static final String FRAME = "http://127.0.0.1:8765/files/template/1.png";

    /**
     * The editor starts usable only after the frame's bitmap has arrived and the progress dialog
     * has closed, so every test starts from that point.
     */
    static EditActivity openEditor(Intent intent) {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> edit.frameView.getDrawable() instanceof BitmapDrawable && !edit.progressDialog.isShowing());
        return edit;
    }

    /**
     * A "url" extra starts a new card on FRAME; a "galleryIndex" extra instead reopens a saved
     * card.
     */
    static EditActivity openEditor() {
        return openEditor(new Intent(App.getInstance(), EditActivity.class).putExtra("url", FRAME));
    }

    /** Opens the text dialog with the quote button, or by a tap on the sticker to edit it. */
    static Dialog textDialog(EditActivity edit, Sticker tapped) {
        if (tapped == null) edit.findViewById(R.id.iv_quote).performClick();
        else {
            // Averaging the points at indices 0-1 and 4-5, taken as opposite corners, gives the
            // sticker's centre even after it was moved.
            float[] c = tapped.corners();
            float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same time and place make a tap on the sticker, which opens
            // its text dialog for editing.
            edit.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            edit.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        return latestDialog();
    }

    @Test
    public void makesSavesAndReopensCard() throws Exception {
        EditActivity edit = openEditor();
        // a quote in a colour and a font
        Dialog dialog = textDialog(edit, null);
        // Quote 1, colour 5 and font 1 are checked below against quotes[1], dark_blue_3 and a set
        // font path.
        tapItem(dialog.findViewById(R.id.rcvQuotes), 1);
        tapItem(dialog.findViewById(R.id.rcvColors), 5);
        tapItem(dialog.findViewById(R.id.rcvFonts), 1);
        dialog.findViewById(R.id.fabSet).performClick();
        TextSticker text = (TextSticker) edit.stickerView.getCurrentSticker();
        assertEquals(App.getInstance().getResources().getStringArray(R.array.quotes)[1], text.text);
        assertEquals(R.color.dark_blue_3, text.textColorRes);
        assertNotNull(text.fontPath);
        // a sticker from the server's list
        edit.findViewById(R.id.iv_sticker).performClick();
        // The server lists three stickers. Waiting for a laid-out child keeps
        // findViewHolderForAdapterPosition from returning null.
        waitFor(() -> edit.stickerList.getAdapter().getItemCount() == 3 && edit.stickerList.getChildCount() > 0);
        edit.stickerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sticker).performClick();
        // Two stickers now: the text and the server sticker.
        waitFor(() -> edit.stickerView.getStickerCount() == 2);
        // an image of your own, cropped square
        edit.findViewById(R.id.iv_image).performClick();
        pickAndCrop(edit);
        waitFor(() -> edit.stickerView.getStickerCount() == 3);
        Drawable own = ((DrawableSticker) edit.stickerView.getCurrentSticker()).drawable;
        // A square crop yields a drawable whose intrinsic width equals its height.
        assertEquals(own.getIntrinsicWidth(), own.getIntrinsicHeight());
        List<Sticker> before = edit.stickerView.getStickersList();
        // The shifts are (-40, 30), (-10, 10) and (20, -10), so the reopened card can match each
        // sticker by its matrix.
        for (int i = 0; i < 3; i++) before.get(i).matrix.postTranslate(-40 + 30 * i, 30 - 20 * i);

        edit.findViewById(R.id.iv_save).performClick();
        // Saving finishes the editor and starts ViewActivity on the new card.
        waitFor(edit::isFinishing);
        Intent viewer = shadowOf(edit).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), viewer.getComponent().getClassName());
        List<GalleryItem> saved = (List<GalleryItem>) AppUtils.readObject(edit, "galleryList");
        // Index 0 shows the new card was stored first in the saved list.
        assertEquals(0, viewer.getIntExtra("galleryIndex", -1));
        GalleryItem card = saved.get(0);
        assertEquals(1, card.textStickers.size());
        // The server sticker and the cropped image both count as image stickers.
        assertEquals(2, card.imageStickers.size());
        // The saved bitmap is rendered at the sticker view's width.
        assertEquals(edit.stickerView.getWidth(), card.getBitmap().getWidth());

        // the saved card opens again with its stickers where they were
        EditActivity again = openEditor(new Intent(App.getInstance(), EditActivity.class).putExtra("galleryIndex", 0));
        List<Sticker> after = again.stickerView.getStickersList();
        assertEquals(3, after.size());
        // Each old sticker must have a match of the same class and matrix; the order of the
        // reopened list is not assumed.
        for (Sticker old : before) assertTrue(after.stream().anyMatch(s -> s.getClass() == old.getClass() && s.matrix.equals(old.matrix)));
        assertTrue(after.stream().anyMatch(s -> s instanceof TextSticker && ((TextSticker) s).text.equals(text.text)));
    }

    @Test
    public void saveLeavesAnUnreadableGalleryAlone() throws Exception {
        // Writing raw text, not a serialized list, makes the gallery file unreadable for
        // readObject.
        try (java.io.FileOutputStream out = App.getInstance().openFileOutput("galleryList", 0)) {
            out.write("not a card list".getBytes());
        }
        EditActivity edit = openEditor();
        edit.findViewById(R.id.iv_save).performClick();
        java.util.concurrent.CountDownLatch saved = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown); // runs after the save's work
        // If the executor does not reach the countdown within 15 seconds, the save's work never
        // finished and the test fails.
        assertTrue(saved.await(15, java.util.concurrent.TimeUnit.SECONDS));
        waitFor(() -> !edit.progressDialog.isShowing());
        java.io.File list = edit.getFileStreamPath("galleryList");
        // The unreadable file is left byte for byte, so the save does not replace a gallery it
        // could not read.
        assertEquals("not a card list", new String(java.nio.file.Files.readAllBytes(list.toPath())));
        // The failed save keeps the editor open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void textDialogRefusesEmptyTextAndEditsTappedSticker() {
        EditActivity edit = openEditor();
        Dialog dialog = textDialog(edit, null);
        EditText field = dialog.findViewById(R.id.edtText);
        dialog.findViewById(R.id.fabSet).performClick();
        // An empty field gets the "empty" error, the dialog stays open and no sticker is added.
        assertEquals(edit.getString(R.string.empty), field.getError());
        assertTrue(dialog.isShowing());
        assertEquals(0, edit.stickerView.getStickerCount());
        // a texture, then a colour: the colour wins
        RecyclerView textures = dialog.findViewById(R.id.rcvTexture);
        // The server offers two textures; textureBitmap becomes non-null once the tapped one has
        // loaded.
        waitFor(() -> textures.getAdapter().getItemCount() == 2 && textures.getChildCount() > 0);
        tapItem(textures, 0);
        waitFor(() -> edit.textureBitmap != null);
        tapItem(dialog.findViewById(R.id.rcvColors), 0);
        field.setText("Thanks");
        dialog.findViewById(R.id.fabSet).performClick();
        TextSticker first = (TextSticker) edit.stickerView.getCurrentSticker();
        assertNull(first.texture);
        // A colour chosen after a texture clears both the texture and the paint's shader.
        assertNull(first.textPaint.getShader());
        first.matrix.postTranslate(10, 20);
        // The matrix is copied because the sticker's own matrix keeps changing with the sticker.
        Matrix placed = new Matrix(first.matrix);

        // a tap on the placed sticker edits it in place; a colour, then a texture: the texture wins
        dialog = textDialog(edit, first);
        field = dialog.findViewById(R.id.edtText);
        // Editing a tapped sticker prefills the dialog with its text.
        assertEquals("Thanks", field.getText().toString());
        tapItem(dialog.findViewById(R.id.rcvColors), 3);
        tapItem(dialog.findViewById(R.id.rcvTexture), 1);
        waitFor(() -> edit.textureBitmap != null);
        field.setText("Thanks again");
        dialog.findViewById(R.id.fabSet).performClick();
        // Still one sticker: the tapped sticker is changed in place, not duplicated.
        assertEquals(1, edit.stickerView.getStickerCount());
        TextSticker edited = (TextSticker) edit.stickerView.getCurrentSticker();
        assertEquals("Thanks again", edited.text);
        // The edited sticker keeps the position it was moved to.
        assertEquals(placed, edited.matrix);
        assertNotNull(edited.texture);
        assertNotNull(edited.textPaint.getShader());
    }

    @Test
    public void backAndMoreOptions() {
        EditActivity edit = openEditor();
        edit.onBackPressed();
        AlertDialog ask = (AlertDialog) latestDialog();
        assertEquals(edit.getString(R.string.save), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(edit.getString(R.string.cancel), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel on the back dialog closes it and keeps the editor open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertFalse(edit.isFinishing());

        // change the template: the picker's choice comes back and reloads the frame
        edit.findViewById(R.id.iv_more).performClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), pick.getComponent().getClassName());
        TemplateActivity picker = Robolectric.buildActivity(TemplateActivity.class, pick).setup().get();
        waitFor(() -> picker.recycler.getChildCount() == 3);
        picker.recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_template).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent is fed back to the editor as the answer to its request.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(edit.imageUrl.endsWith("template/3.png"));
        // the green third template replaces the pink first one
        waitFor(() -> edit.frameView.getDrawable() instanceof BitmapDrawable && !edit.progressDialog.isShowing()
                && Color.green(((BitmapDrawable) edit.frameView.getDrawable()).getBitmap().getPixel(5, 5))
                > Color.red(((BitmapDrawable) edit.frameView.getDrawable()).getBitmap().getPixel(5, 5)));

        // ready-made cards, after a confirmation
        edit.findViewById(R.id.iv_more).performClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(RTemplateActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());

        EditActivity other = openEditor();
        other.onBackPressed();
        // On a fresh editor, the neutral choice of the back dialog closes it.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(other.isFinishing());
    }
}
