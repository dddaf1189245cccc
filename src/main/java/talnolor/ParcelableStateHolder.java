package talnolor;

import android.os.Parcelable;

/**
 * States that can be saved as {@link Parcelable}.
 */
public interface ParcelableStateHolder {
    /**
     * The state as {@link Parcelable}
     */
    Parcelable getSavedState();

    /**
     * Sets the state from {@link Parcelable}
     * @param state the state to restore
     */
    void setSavedState(Parcelable state);
}
