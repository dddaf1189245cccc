/*
 * Offers one static method that does nothing when called.
 */
package talnolor;

public final class EmptyUtils {
    public static void doNothing() {
    }
}
