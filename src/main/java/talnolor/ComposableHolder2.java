/*
 * Holds one shared composable, built at class load, that wraps the ExtraContentComposable
 * singleton.
 */
package talnolor;

public final class ComposableHolder2 {
    public static final ComposableLambda2 fallbackContent;

    static {
        ExtraContentComposable extraContentComposable = ExtraContentComposable.INSTANCE;
        fallbackContent = new ComposableLambda2(-325014792, extraContentComposable, false);
    }
}
