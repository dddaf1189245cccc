/*
 * Holds one shared ComposableLambda2 wrapping ListItemsLambda.INSTANCE, created at class load.
 */
package talnolor;

public final class ComposableHolder5 {
    public static final ComposableLambda2 composableLambda = new ComposableLambda2(1729501688, ListItemsLambda.INSTANCE, false);
}
