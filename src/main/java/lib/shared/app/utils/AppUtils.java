package lib.shared.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers shared by every screen: the saved lists, JSON fields, the network check, the crop
 * destination and the navigation gate.
 */
public class AppUtils {
    /**
     * Time of the last allowed screen change, on the uptime clock.
     */
    public static long lastNavigation = -1000;

    /**
     * Reads the value saved under key from the app's private file of that name; throws when
     * nothing was saved.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return in.readObject();
        }
    }

    /**
     * Saves a Serializable value (a list of urls or of gallery items) in the private file named
     * by key, replacing what was there.
     */
    public static void saveList(Context context, String key, Object value) throws IOException {
        // MODE_PRIVATE replaces the file's contents instead of appending to them.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(value);
        }
    }

    /**
     * The string field name of a JSON object; throws when it is missing.
     */
    public static String getJsonString(JSONObject object, String name) throws JSONException {
        return object.getString(name);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A new file Uri in the cache folder for the crop's output; new each time so an image loader
     * never shows an earlier crop.
     */
    public static Uri getCropDestination(Context context) {
        // Two calls within the same millisecond get the same file name.
        return Uri.fromFile(new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png"));
    }

    /**
     * The setup every screen shares: cards are portrait, so each screen keeps portrait.
     */
    public static void setupActivity(Activity activity) {
        // Portrait is requested from code for each screen that calls this.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Lets a screen change through unless another one went through in the last second, so a
     * double tap does not open a screen twice.
     */
    public static boolean canNavigate(Activity activity) {
        long now = SystemClock.uptimeMillis();
        // A refused check leaves lastNavigation as it is, so taps are refused only until one
        // second after the last allowed change.
        if (now - lastNavigation < 1000) return false;
        lastNavigation = now;
        return true;
    }

    /**
     * True when the text parses as a date with the given pattern.
     */
    public static boolean matchesDatePattern(String pattern, String text) {
        // Locale.ENGLISH fixes month and day names whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them over.
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
