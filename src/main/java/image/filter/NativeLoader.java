package image.filter;

/**
 * Any read of DEFAULT_INDEX first loads the ImageFilter library. A missing library fails class
 * initialization with UnsatisfiedLinkError.
 */
public class NativeLoader {
    public static final int DEFAULT_INDEX;

    // Assigned here rather than inline so that reading it initializes the class and loads the library.
    static {
        DEFAULT_INDEX = 0;
        System.loadLibrary("ImageFilter");
    }
}
