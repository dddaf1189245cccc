/*
 * Callback with one method for a finished load and one that receives the RequestError of a failed
 * load.
 */
package de.talnolor.data.callbacks;

import talnolor.RequestError;

public interface LoadDataCallback {
    void onLoadingComplete();

    void onLoadingError(RequestError requestError);
}
