/*
 * Optional lifecycle hooks whose defaults do nothing; awaitReady returns Unit at once, so
 * implementers that don't override it never suspend.
 */
package talnolor;

public interface LifecycleCallbacks
{
  default void onCreate2()
  {
  }

  default Object awaitReady(ImageLoaderExecuteContinuation continuation)
  {
    return Unit.INSTANCE;
  }

  default void onStop2()
  {
  }

  default void start()
  {
  }
}
