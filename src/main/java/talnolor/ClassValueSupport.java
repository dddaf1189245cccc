/*
 * Records once, at class load, whether java.lang.ClassValue can be loaded. Any Throwable from the
 * lookup counts as absent.
 */
package talnolor;

public final class ClassValueSupport {
    public static final boolean HAS_CLASS_VALUE;

    static {
        boolean z;
        try {
            Class.forName("java.lang.ClassValue");
            z = true;
        } catch (Throwable unused) {
            z = false;
        }
        HAS_CLASS_VALUE = z;
    }
}
