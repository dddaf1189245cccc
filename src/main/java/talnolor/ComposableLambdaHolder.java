/*
 * Holds one shared ComposableLambda2 that wraps the singleton ComposableContentLambda.
 */
package talnolor;

public final class ComposableLambdaHolder {
    public static final ComposableLambda2 composableLambda = new ComposableLambda2(210196933, ComposableContentLambda.instance, false);
}
