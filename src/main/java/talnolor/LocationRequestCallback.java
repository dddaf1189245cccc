/*
 * Handles the result of a location request for a LocationSearchFragment2. On HTTP 200 it stores
 * the returned locations as favorites, sets the fragment to mode 2 and shows them. Any other
 * status shows an error dialog built from that status.
 */
package talnolor;

import java.util.List;

public final class LocationRequestCallback implements HttpRequestTask.TaskListener<List<Location>> {
    public final LocationSearchFragment2 fragment;

    public LocationRequestCallback(LocationSearchFragment2 locationSearchFragment2) {
        this.fragment = locationSearchFragment2;
    }

    @Override
    public final void onSessionExpired() {
        ChunkedLogger.log("LocationFragment", "requestUpdate: onAuthRequired");
    }

    @Override
    public final void onResponse(LoaderResult<List<Location>> result) {
        HttpResponseStatus httpResponseStatus = result.response.status;
        if (httpResponseStatus.getCode() == 200) {
            this.fragment.mode = 2;
            this.fragment.favoriteItems = result.data;
            this.fragment.showPredefinedItems();
        } else {
            Dialogs.createErrorDialog(this.fragment.requireContext(), httpResponseStatus).show();
        }
        // Both paths clear the task reference and end the loading state, while an expired session
        // only writes a log line.
        this.fragment.locationTask = null;
        this.fragment.setLoading(false);
    }
}
