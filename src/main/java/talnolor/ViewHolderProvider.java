package talnolor;

import android.view.View;

/**
 * Provides a view.
 *
 * @param <T> the type of the view
 */
public interface ViewHolderProvider<T extends View> extends TrackingListener {
    /**
     * @return the view
     */
    T getView();
}
