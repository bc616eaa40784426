// Part of the mobile ads stand-in (ads are not rebuilt): the task that tells a listener the status.
package d.c.b.a.e.a;

import d.c.b.a.a.x.c_2;

/** Tells one listener the manager's status if it is still queued (so it hears it once). */
public class wm2 implements Runnable {
    public final um2 a;
    public final c_2 b;

    public wm2(um2 manager, c_2 listener) {
        a = manager;
        b = listener;
    }

    @Override
    public void run() {
        boolean queued;
        synchronized (a.b) {
            queued = a.a_4.remove(b);
        }
        if (queued) b.a(a.a());
    }
}
