// Part of the mobile ads stand-in (ads are not rebuilt): the interstitial's listener.
package d.c.b.a.a;

/** Listener of an interstitial ad; subclasses override what they need. */
public abstract class c_2 {
    /** The ad was closed. */
    public void c() {
    }
}
