/*
 * Loading this class sets DEFAULT_VALUE to 0 and calls InsetsHolder.DEFAULT.prepare() once.
 */
package talnolor;

public final class AppConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        InsetsHolder.DEFAULT.prepare();
    }
}
