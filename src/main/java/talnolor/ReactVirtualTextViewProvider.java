/*
 * Provider that builds a new ReactVirtualTextViewManager on every get call, so callers never share
 * an instance.
 */
package talnolor;

import com.facebook.react.views.text.ReactVirtualTextViewManager;

import javax.inject.Provider;

public final class ReactVirtualTextViewProvider implements Provider {
   @Override
   public final Object get() {
      return new ReactVirtualTextViewManager();
   }
}
