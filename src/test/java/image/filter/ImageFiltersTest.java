/*
 * These tests run every FilterType through ImageFilters.apply on a 40x40 image. The image has two
 * colour halves, one vertical edge and a lone white dot. For each filter the test checks that the
 * result is a new bitmap of the same size, that at least one pixel changed, and that the filter's
 * own mark shows at fixed sample points. At the end it checks that the source bitmap is unchanged.
 */
package image.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import image.filter.ImageFilters.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {
    /**
     * A = (200, 60, 40) fills the left part and B = (60, 180, 220) the right, both opaque.
     */
    static final int W = 40, A = Color.rgb(200, 60, 40), B = Color.rgb(60, 180, 220);

    /** Each filter returns a new, changed bitmap of the same size with its own mark; src stays as it was. */
    @Test
    public void everyFilterGivesNewImageWithItsEffect() {
        int[] in = new int[W * W];
        for (int i = 0; i < in.length; i++) {
            // i % W is the column x, so columns 0 to 14 hold A and columns 15 to 39 hold B in
            // every row.
            in[i] = i % W < 15 ? A : B; // edge between x 14 and 15
        }
        in[30 * W + 30] = Color.WHITE; // a lone dot
        Bitmap src = Bitmap.createBitmap(in, W, W, Bitmap.Config.ARGB_8888);
        // Looping over values() means a filter with no case below still gets the common checks.
        for (FilterType t : FilterType.values()) {
            String m = t.name();
            Bitmap out = ImageFilters.apply(src, t);
            assertNotSame(m, src, out);
            assertEquals(m, W, out.getWidth());
            assertEquals(m, W, out.getHeight());
            int[] p = new int[W * W];
            out.getPixels(p, 0, W, 0, 0, W, W);
            assertFalse(m, Arrays.equals(in, p));
            // flat is (5, 20), well inside A; edge is (14, 20), the last A column; centre is (20,
            // 20), inside B.
            int flat = p[20 * W + 5], edge = p[20 * W + 14], centre = p[20 * W + 20];
            switch (t) {
                case GRAY: case OLD: case BLOCK: // grey / sepia r >= g >= b / black or white only
                    for (int c : p) {
                        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                        assertTrue(m, t == FilterType.GRAY ? r == g && g == b
                                : t == FilterType.OLD ? r >= g && g >= b : c == Color.BLACK || c == Color.WHITE);
                    }
                    if (t == FilterType.BLOCK) {
                        assertEquals(m, Color.BLACK, flat);
                        assertEquals(m, Color.WHITE, centre);
                    }
                    break;
                case INVERT: // 255 - channel, kept within RGB_565 precision
                    // 255 - 200 = 55, 255 - 60 = 195 and 255 - 40 = 215; the last argument is the
                    // allowed difference.
                    assertEquals(m, 55, Color.red(flat), 8);
                    assertEquals(m, 195, Color.green(flat), 8);
                    assertEquals(m, 215, Color.blue(flat), 8);
                    break;
                case AVERAGE_BLUR: case GAUSSIAN_BLUR: case MOTION_BLUR:
                    // The flat sample keeps A exactly, while the edge pixel's red falls strictly
                    // between B's 60 and A's 200.
                    assertEquals(m, A, flat);
                    assertTrue(m, Color.red(edge) > 60 && Color.red(edge) < 200);
                    // only the motion blur leaves the pixel below the dot alone
                    assertEquals(m, t == FilterType.MOTION_BLUR, p[31 * W + 30] == B);
                    break;
                case SHARPEN: case HDR: // flat kept, edge overshoots
                    assertEquals(m, A, flat);
                    // A's red of 200 beside B's 60 is pushed past 255, where it clamps.
                    assertEquals(m, 255, Color.red(edge));
                    break;
                case RELIEF: assertEquals(m, Color.rgb(128, 128, 128), flat); break;
                // (30, 30) is the white dot; every neighbour is B, so B's colour wins there.
                case OIL: assertEquals(m, B, p[30 * W + 30]); break; // dot painted over
                case NEON:
                    assertEquals(m, Color.BLACK, flat);
                    assertNotEquals(m, Color.BLACK, edge);
                    break;
                case PIXELATE: // one colour per 10x10 block
                    // i / 10 and i % 10 walk the block from (10, 10) to (19, 19). The A/B edge
                    // runs through that block, so a single colour proves averaging.
                    for (int i = 0; i < 100; i++) {
                        assertEquals(m, p[10 * W + 10], p[(10 + i / 10) * W + 10 + i % 10]);
                    }
                    break;
                case TV: // odd rows halved
                    assertEquals(m, A, flat);
                    // Row 20 is even and keeps A; odd row 21 gives 200/2 = 100, 60/2 = 30 and 40/2
                    // = 20.
                    assertEquals(m, Color.rgb(100, 30, 20), p[21 * W + 5]);
                    break;
                case LIGHT:
                    assertEquals(m, A, p[0]);
                    // The centre B gains 150 per channel: 60 + 150 = 210, while 180 and 220 clamp
                    // at 255.
                    assertEquals(m, Color.rgb(210, 255, 255), centre);
                    break;
                case LOMO:
                    assertEquals(m, Color.BLACK, p[0]);
                    assertTrue(m, Color.green(centre) > 180);
                    break;
                // Screening A over itself in integer maths gives 255 - 55*55/255 = 244, 255 -
                // 195*195/255 = 106 and 255 - 215*215/255 = 74.
                case SOFT_GLOW: assertEquals(m, Color.rgb(244, 106, 74), flat); break; // screen blend
                case SKETCH:
                    assertEquals(m, Color.WHITE, flat);
                    assertNotEquals(m, Color.WHITE, edge);
                    break;
                case GOTHAM: assertEquals(m, Color.rgb(145, 65, 72), flat); break;
            }
        }
        int[] after = new int[W * W];
        src.getPixels(after, 0, W, 0, 0, W, W);
        // The source still holds the input after every filter has run, so no filter wrote into it.
        assertArrayEquals(in, after);
    }
}
