/*
 * preload has an empty body; calling it does nothing beyond loading this class.
 */
package talnolor;

public final class PreloadHelper {
    public static void preload() {
    }
}
