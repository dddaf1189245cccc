/*
 * Immutable wrapper for one view state fixed at construction.
 */
package talnolor;

public final class ViewStateHolder {
    public final ViewState state;

    public ViewStateHolder(ViewState viewState) {
        this.state = viewState;
    }
}
