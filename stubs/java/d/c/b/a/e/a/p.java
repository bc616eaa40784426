// Part of the mobile ads stand-in (ads are not rebuilt): a feature flag.
package d.c.b.a.e.a;

/** A named flag with its default value. */
public class p<T> {
    public final String a;
    public final T b;

    public p(String name, T defaultValue) {
        a = name;
        b = defaultValue;
    }
}
