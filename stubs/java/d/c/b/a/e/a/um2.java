// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's settings manager, which runs initialization once.
package d.c.b.a.e.a;

import android.content.Context;

import d.c.b.a.a.x.b_2;
import d.c.b.a.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

/** Keeps the initialization state and the listeners waiting for it. */
public class um2 {
    private static final um2 INSTANCE = new um2();
    /** Lock for the state below. */
    public final Object b = new Object();
    /** Initialization is running. */
    public boolean d_4;
    /** Initialization is done. */
    public boolean e;
    /** Listeners to tell when initialization ends. */
    public final List<c_2> a_4 = new ArrayList<>();
    /** The settings service. */
    public ql2 c;
    /** The status when initialization is unavailable, else null. */
    public zm2 h;

    /** The one settings manager. */
    public static um2 e() {
        return INSTANCE;
    }

    /** The current status. */
    public b_2 a() {
        return h != null ? h : new b_2(e);
    }

    /** The SDK version. */
    public String b() {
        return "19.0.0";
    }

    /** Makes sure the settings service exists. */
    public void d(Context context) {
        synchronized (b) {
            if (c == null) c = new ql2();
        }
    }

    /** Tells the queued listeners the status once, and empties the queue. */
    public class a {
        public a(Object unused) {
        }

        public void a(b_2 status) {
            List<c_2> listeners;
            synchronized (b) {
                listeners = new ArrayList<>(a_4);
                a_4.clear();
            }
            for (c_2 listener : listeners) listener.a(status);
        }
    }
}
