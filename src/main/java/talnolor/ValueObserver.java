package talnolor;

import androidx.lifecycle.Observer;

/**
 * Observer of a LiveData value; the screens hand their observers to LiveData.observe.
 */
public interface ValueObserver<T> extends Observer<T> {
}
