/*
 * Resets a download view state by setting its status to Initial.
 */
package talnolor;

public final class StateUpdater4 {
    public static final void resetState(DownloadViewState viewState) {
        DownloadViewState.Status.Initial initial = DownloadViewState.Status.Initial.INSTANCE;
        viewState.state.setValue(initial);
    }
}
