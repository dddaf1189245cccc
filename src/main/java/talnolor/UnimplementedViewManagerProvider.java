/*
 * Supplies a new placeholder React view manager on each get.
 */
package talnolor;

import com.facebook.react.views.unimplementedview.ReactUnimplementedViewManager;

import javax.inject.Provider;

public final class UnimplementedViewManagerProvider implements Provider {
   @Override
   public final Object get() {
      return new ReactUnimplementedViewManager();
   }
}
