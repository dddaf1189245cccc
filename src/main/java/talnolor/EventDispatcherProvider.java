/*
 * Contract for any object that can hand out a React Native EventDispatcher.
 */
package talnolor;

import com.facebook.react.uimanager.events.EventDispatcher;

public interface EventDispatcherProvider {
  EventDispatcher getEventDispatcher();
}
