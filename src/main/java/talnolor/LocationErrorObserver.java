/*
 * Logs the toString of each received Throwable under the LocationFragment tag. A null or
 * non-Throwable value throws.
 */
package talnolor;

import androidx.lifecycle.Observer;

public final class LocationErrorObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        Throwable th = (Throwable) obj;
        String str = LocationSearchFragment2.URL_KEY;
        ChunkedLogger.log("LocationFragment", th.toString());
    }
}
