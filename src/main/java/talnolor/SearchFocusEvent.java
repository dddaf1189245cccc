/*
 * React Native event named topSearchFocus that is sent for a view and carries an empty payload
 * map.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class SearchFocusEvent extends Event<SearchFocusEvent> {
   public SearchFocusEvent(int rootViewId, int viewId) {
      super(rootViewId, viewId);
   }

   @Override
   public String getEventName() {
      return "topSearchFocus";
   }

   @Override
   public short getCoalescingKey() {
      // Every instance uses the same coalescing key.
      return 0;
   }

   @Override
   public WritableMap getEventData() {
      return Arguments.createMap();
   }
}
