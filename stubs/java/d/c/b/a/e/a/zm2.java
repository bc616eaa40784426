// Part of the mobile ads stand-in (ads are not rebuilt): the status when initialization is unavailable.
package d.c.b.a.e.a;

import d.c.b.a.a.x.b_2;

/** Status of a session in which initialization is unavailable. */
public class zm2 extends b_2 {
    public zm2(um2 manager) {
        super(false);
    }
}
