package de.talnolor.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A list holding multiple listeners/observers that can be fired all at once. The listeners MUST NOT be null!
 *
 * @param <T> The listener type.
 */
public class ListenerList<T> {

    /**
     * Raw list so entries can be stored without casts. Duplicates are rejected in add, but
     * getListenerList exposes the list for direct modification.
     */
    public final ArrayList mListeners = new ArrayList<>();

    /**
     * Add a listener to the list if it is not already contained
     *
     * @param listener The listener to add
     */
    @SuppressWarnings("unchecked")
    public void add(@NonNull T listener) {
        // Null listeners are silently ignored despite @NonNull. Adding an existing listener, by
        // equals, is a no-op.
        if (!mListeners.contains(listener) && listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Fire an event to all listeners in the list. ConcurrentModificationExceptions are
     * avoided by just creating a copy of the list and loop over this copy.
     *
     * @param fireHandler The handler used for firing an event to a single listener object.
     */
    @SuppressWarnings("unchecked")
    public void fireEvent(FireHandler<T> fireHandler) {
        // Don't just use the iterator as this may easily lead to ConcurrentModificationException.
        ArrayList listenerCopy = new ArrayList<>(mListeners);
        // Iterating a snapshot means listeners added or removed during dispatch only take effect
        // on the next fireEvent.
        for (Object o : listenerCopy) {
            if (o != null) {
                fireHandler.fireEvent((T) o);
            }
        }
    }

    /**
     * Get the internally used listener list. Be careful when using this and loop over the list. You should be able
     * to handle ConcurrentModificationExceptions!
     *
     * @return The internal listener list
     */
    @NonNull
    public List<T> getListenerList() {
        // Returns the live backing list, not a copy.
        return mListeners;
    }

    /**
     * Remove a listener from the internal list
     *
     * @param listener The listener to be removed
     */
    public void remove(T listener) {
        mListeners.remove(listener);
    }

    /**
     * The handler used to fire an event to a single listener,
     *
     * @param <T> The listener type
     */
    public interface FireHandler<T> {
        /**
         * Fire an event to a single listener
         *
         * @param listener The listener to fire the event to
         */
        void fireEvent(T listener);
    }
}
