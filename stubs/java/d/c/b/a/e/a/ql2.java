// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's settings service.
package d.c.b.a.e.a;

import d.c.b.a.c.b_2;

/** Holds the status listeners and runs the initialization task once started. */
public class ql2 {
    /** Reports the status to the queued listeners. */
    public um2.a a;
    /** The adapter status listener. */
    public hb b;
    /** Initialization was started. */
    public boolean c;

    public void k1(um2.a reporter) {
        a = reporter;
    }

    public void q4(hb adapterListener) {
        b = adapterListener;
    }

    /** Starts initialization. */
    public void L() {
        c = true;
    }

    /** Runs the initialization task (the app id is not used). */
    public void l6(String appId, b_2<xm2> task) {
        if (c) task.a.run();
    }
}
