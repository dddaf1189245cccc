/*
 * Holds the shared composable wrapper around BadgeScreenContent.INSTANCE.
 */
package talnolor;

public final class BadgeScreenHolder {
    public static final ComposableLambda2 screenLambda = new ComposableLambda2(337733952, BadgeScreenContent.INSTANCE, false);
}
