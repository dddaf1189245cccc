/*
 * Holds one shared ComposableLambda2 wrapping LabelListContent.INSTANCE, created once in the
 * static initializer.
 */
package talnolor;

public final class LabelListHolder {
    public static final ComposableLambda2 composable;
    static {
        LabelListContent content = LabelListContent.INSTANCE;
        composable = new ComposableLambda2(-1823095272, content, false);
    }
}
