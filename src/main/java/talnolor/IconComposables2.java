/*
 * Creates the shared composable that wraps ProdIconContent.instance once, when the class
 * initializes.
 */
package talnolor;

public final class IconComposables2 {
    public static final ComposableLambda2 prodIconComposable;

    static {
        ProdIconContent content = ProdIconContent.instance;
        prodIconComposable = new ComposableLambda2(492095870, content, false);
    }
}
