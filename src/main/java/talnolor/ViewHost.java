/*
 * Declares a view host with controller, root, state and visibility, plus refresh, layout,
 * update-listener and dismiss operations.
 */
package talnolor;

public interface ViewHost extends JourneyProvider {
    HostController getController();

    ViewHost getRoot();

    HostState getState();

    boolean isVisible();

    void refresh();

    void requestLayout();

    void setOnUpdate(OneArgFunction<? super ViewHost, VoidResult> listener);

    void dismiss();
}
