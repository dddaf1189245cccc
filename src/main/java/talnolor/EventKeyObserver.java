/*
 * Unwraps Event values for a delegate observer: on each change it asks the event to consume its
 * value under this observer's key.
 */
package talnolor;

import androidx.lifecycle.Observer;
import de.talnolor.utils.livedata.Event;

public final class EventKeyObserver<T> implements Observer<Event<T>> {
  public final String key;
  public final Observer<T> delegate;

  public EventKeyObserver(String key, Observer<T> delegate) {
    this.key = key;
    this.delegate = delegate;
  }

  @Override
  public final void onChanged(Event<T> evt) {
    if (evt != null) {
      T value = evt.consume(this.key);
      // A null from consume forwards nothing, so the delegate never receives null.
      if (value != null) {
        this.delegate.onChanged(value);
      }
    }
  }
}
