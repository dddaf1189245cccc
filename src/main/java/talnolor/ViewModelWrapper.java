/*
 * Holds a reference to one LineNetworkOverviewScreen and has no behaviour of its own.
 */
package talnolor;

public final class ViewModelWrapper {
    public final LineNetworkOverviewScreen fragment;

    public ViewModelWrapper(LineNetworkOverviewScreen fragment) {
        this.fragment = fragment;
    }
}
