// Part of the mobile ads stand-in (ads are not rebuilt): the adapter status listener.
package d.c.b.a.e.a;

/** Listener for the adapters' status; there are no adapters, so it has nothing to hear. */
public class hb {
}
