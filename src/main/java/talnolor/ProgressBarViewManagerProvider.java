/*
 * Provides a new ReactProgressBarViewManager on each get call; nothing is cached.
 */
package talnolor;

import com.facebook.react.views.progressbar.ReactProgressBarViewManager;

import javax.inject.Provider;

public final class ProgressBarViewManagerProvider implements Provider
{
  @Override
  public final Object get()
  {
    return new ReactProgressBarViewManager();
  }
}
