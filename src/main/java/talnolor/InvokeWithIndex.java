/*
 * Runs a composable lambda with the composer and the boxed index, and only afterwards sets the
 * composer's reusing flag to b.
 */
package talnolor;

public final class InvokeWithIndex {
    public static void invokeWithIndex(final int index, final ComposableLambda2 composableLambda2, final ComposerImpl composerImpl, final boolean b) {
        composableLambda2.invoke(composerImpl, Integer.valueOf(index));
        composerImpl.setReusing(b);
    }
}
