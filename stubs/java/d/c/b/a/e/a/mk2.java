// Part of the mobile ads stand-in (ads are not rebuilt): the holder of the flag values.
package d.c.b.a.e.a;

/** Gives each flag's value. */
public class mk2 {
    public static final mk2 j = new mk2();
    public final Flags f = new Flags();

    /** Flag values: each flag's default. */
    public static class Flags {
        public <T> T a(p<T> flag) {
            return flag.b;
        }
    }
}
