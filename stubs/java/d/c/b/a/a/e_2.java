// Part of the mobile ads stand-in (ads are not rebuilt): the ad request.
package d.c.b.a.a;

/** An ad request, made by its builder. */
public class e_2 {

    /** Builds an ad request. */
    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
