/*
 * Holds one shared composable lambda that renders the dialog content.
 */
package talnolor;

public final class DialogComposables2 {
    public static final ComposableLambda2 dialogContent = new ComposableLambda2(-1536347731, DialogContentLambda.instance, false);
}
