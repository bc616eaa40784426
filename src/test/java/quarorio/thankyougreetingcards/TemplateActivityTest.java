/*
 * Tests the template picker: fetching the list from the content server and caching it under
 * "templateList", ignoring a reply that is not a list, retrying after being offline, and cropping
 * the user's own picture for the editor. Each case checks both the screen and what was saved or
 * started, and the picker finishes once it hands a URL to the editor. State on disk and in App is
 * read through App.getInstance, the same app the activity uses.
 */
package quarorio.thankyougreetingcards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import app.activity.handlers.TemplateResponseListener;
import lib.shared.app.utils.AppUtils;
import quarorio.thankyougreetingcards.activities.EditActivity;
import quarorio.thankyougreetingcards.activities.TemplateActivity;

public class TemplateActivityTest extends UiTest {

    @Test
    public void listComesFromServerAndOpensEditor() throws Exception {
        // No cache file exists before the first fetch, so the three rows must come from the
        // server.
        assertThrows(FileNotFoundException.class, () -> AppUtils.readObject(App.getInstance(), "templateList"));
        TemplateActivity picker = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        waitFor(() -> picker.recycler.getChildCount() == 3);
        // The refresh indicator is cleared once the list arrives.
        assertFalse(picker.swipeRefresh.isRefreshing());
        List<String> cached = (List<String>) AppUtils.readObject(picker, "templateList");
        // The list in memory and the list read back from disk are equal.
        assertEquals(picker.templates, cached);
        assertTrue(cached.get(0).endsWith("/files/template/1.png"));

        // a body that is not the list leaves the list and the cache as they were
        new TemplateResponseListener(picker).onResponse("<html>busy</html>");
        assertEquals(3, picker.adapter.getItemCount());
        assertEquals(cached, AppUtils.readObject(picker, "templateList"));

        // Tapping position 1 must send cached.get(1) as the editor's url.
        picker.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_template).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cached.get(1), editor.getStringExtra("url"));
        // The picker closes itself after starting the editor.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void offlineShowsRetryAndSendsNothing() throws Exception {
        // Seeding the cache with a single entry lets the offline screen show one row, distinct
        // from the server's three.
        AppUtils.saveList(App.getInstance(), "templateList", new java.util.ArrayList<>(Arrays.asList("http://127.0.0.1:8765/files/template/2.png")));
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        TemplateActivity picker = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        waitFor(() -> picker.recycler.getChildCount() == 1);
        TextView message = picker.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(picker.getString(R.string.err_internet), message.getText().toString());
        TextView retry = ((SnackbarContentLayout) message.getParent()).getActionView();
        assertEquals(picker.getString(R.string.retry), retry.getText().toString());
        // No request queue was created, so nothing was sent while offline.
        assertNull(App.getInstance().requestQueue);
        assertFalse(picker.swipeRefresh.isRefreshing());
        // back online, retry fetches the list
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Retry now fetches the server's three-entry list, replacing the single cached row.
        retry.performClick();
        waitFor(() -> picker.recycler.getChildCount() == 3);
    }

    @Test
    public void ownBackgroundIsCroppedForTheEditor() throws Exception {
        TemplateActivity picker = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        // This button starts the image chooser that pickAndCrop answers.
        picker.findViewById(R.id.tv_template).performClick();
        // pickAndCrop writes a 200x100 blue PNG, returns it to the chooser, runs the crop screen
        // and passes its result back to the picker.
        pickAndCrop(picker);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor's url is a file URI, so its path is opened directly.
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(Uri.parse(editor.getStringExtra("url")).getPath()));
        // the 200x100 picture is cut to the card's 640:787 shape
        assertEquals(100, cropped.getHeight());
        // The height stays 100 and the width becomes 100 × 640 / 787 ≈ 81.3, which is 81 pixels.
        assertEquals(81, cropped.getWidth());
        assertTrue(picker.isFinishing());
    }
}
