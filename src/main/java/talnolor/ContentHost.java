/*
 * Activatable content holder that can also be deactivated and given composable content.
 */
package talnolor;

public interface ContentHost extends Activatable {
    void deactivate();

    void setContent(ComposableLambda2 composableLambda2);
}
