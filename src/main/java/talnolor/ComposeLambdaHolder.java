/*
 * Holds one ComposableLambda2 around ComposeLambdaContent.INSTANCE, built once when the class
 * loads.
 */
package talnolor;

public final class ComposeLambdaHolder {
    public static final ComposableLambda2 cachedLambda = new ComposableLambda2(1414955002, ComposeLambdaContent.INSTANCE, false);
}
