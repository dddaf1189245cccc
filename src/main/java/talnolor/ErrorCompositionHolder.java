/*
 * Holds one shared composable lambda that wraps ErrorContentComposable.INSTANCE, created once when
 * the class loads.
 */
package talnolor;

public final class ErrorCompositionHolder {
    public static final ComposableLambda2 CONTENT;

    static {
        ErrorContentComposable composable = ErrorContentComposable.INSTANCE;
        CONTENT = new ComposableLambda2(-565193736, composable, false);
    }
}
