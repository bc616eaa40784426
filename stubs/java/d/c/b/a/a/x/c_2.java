// Part of the mobile ads stand-in (ads are not rebuilt): the initialization listener.
package d.c.b.a.a.x;

/** Told once when the SDK's initialization ends. */
public interface c_2 {
    void a(b_2 status);
}
