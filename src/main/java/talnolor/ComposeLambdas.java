/*
 * Holds one shared ComposableLambdaInstance wrapping SkippingLambda.INSTANCE, created once at
 * class load.
 */
package talnolor;

public final class ComposeLambdas {

    public static final ComposableLambdaInstance lambdaInstance = new ComposableLambdaInstance(747285571, SkippingLambda.INSTANCE, false);

}
