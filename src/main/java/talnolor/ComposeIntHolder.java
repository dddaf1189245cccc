/*
 * Holds one ComposableLambda2, built once at class load around ComposeIntContent.INSTANCE under a
 * fixed key.
 */
package talnolor;

public final class ComposeIntHolder {
    public static final ComposableLambda2 CONTENT;

    static {
        CONTENT = new ComposableLambda2(-1919922572, ComposeIntContent.INSTANCE, false);
    }

}
