/*
 * Holds one shared composable lambda that wraps the default preview content.
 */
package talnolor;

public final class ComposableDefaults {

    public static final ComposableLambda2 defaultContent = new ComposableLambda2(-1164121090, DefaultContentLambda.INSTANCE, false);
}
