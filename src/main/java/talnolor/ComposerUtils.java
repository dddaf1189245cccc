/*
 * Calls three methods on the given composer in a fixed order, passing the int to the second call,
 * and returns the result of the third.
 */
package talnolor;

public final class ComposerUtils {
    public static Object composeAndGet(Composer composer, int i) {
        composer.F();
        composer.L(i);
        return composer.w();
    }
}
