// Part of the mobile ads stand-in (ads are not rebuilt): the initialization status.
package d.c.b.a.a.x;

/** The status the SDK's initialization reports. */
public class b_2 {
    /** True when initialization has finished. */
    public final boolean a;

    public b_2(boolean ready) {
        a = ready;
    }
}
