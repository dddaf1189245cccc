package talnolor;

import de.talnolor.utils.livedata.Event;

/**
 * Passes on an Event's value only to the observer tied to this key.
 */
public final class EventKeyObserver implements Observer {
  public final String key;
  public final Observer delegate;

  public EventKeyObserver(String key, Observer delegate) {
    this.key = key;
    this.delegate = delegate;
  }

  @Override
  public final void onChanged(Object event) {
    Event evt = (Event) event;
    if (evt != null) {
      // consume returns null once the value was taken for this key, so the delegate sees each
      // value at most once.
      Object value = evt.consume(this.key);
      if (value != null) {
        this.delegate.onChanged(value);
      }
    }
  }
}
