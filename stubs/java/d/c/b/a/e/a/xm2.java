// Part of the mobile ads stand-in (ads are not rebuilt): the initialization task.
package d.c.b.a.e.a;

import android.content.Context;

/** When run, marks initialization done and tells the queued listeners. */
public class xm2 implements Runnable {
    public final um2 a;
    public final Context b;

    public xm2(um2 manager, Context context) {
        a = manager;
        b = context;
    }

    @Override
    public void run() {
        synchronized (a.b) {
            a.d_4 = false;
            a.e = true;
        }
        // Reports through the service's reporter when one is registered.
        um2.a reporter = a.c != null && a.c.a != null ? a.c.a : a.new a(null);
        reporter.a(a.a());
    }
}
