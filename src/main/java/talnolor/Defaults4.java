/*
 * Keeps one shared composable lambda for list items, wrapping Defaults4Lambda.
 */
package talnolor;

public final class Defaults4 {
    public static final ComposableLambda2 listItemLambda = new ComposableLambda2(127448943, Defaults4Lambda.INSTANCE, false);
}
