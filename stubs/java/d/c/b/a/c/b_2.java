// Part of the mobile ads stand-in (ads are not rebuilt): a wrapper handing an object to the SDK's service.
package d.c.b.a.c;

/** Wraps an object. */
public class b_2<T> {
    public final T a;

    public b_2(T object) {
        a = object;
    }
}
