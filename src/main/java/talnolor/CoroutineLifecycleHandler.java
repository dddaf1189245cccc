/*
 * Binds a coroutine job to a Lifecycle: start adds this handler as an observer, onStop2 removes
 * it, and onDestroy cancels the job with no cause.
 */
package talnolor;

public final class CoroutineLifecycleHandler implements LifecycleCallbacks, LifecycleCallbacks4
{
  public final Lifecycle scope;
  public final CoroutineJob job;

  public CoroutineLifecycleHandler(Lifecycle lifecycle, CoroutineJob job)
  {
    this.scope = lifecycle;
    this.job = job;
  }

  public final Object awaitReady(ImageLoaderExecuteContinuation continuation)
  {
    // Passes the suspension marker through when the await suspends; otherwise returns Unit.
    Object result = LifecycleAwaitKt.await(this.scope, continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }

    return Unit.INSTANCE;
  }

  public final void onStop2()
  {
    this.scope.removeObserver(this);
  }

  public final void onDestroy(LifecycleProvider owner)
  {
    this.job.cancel(null);
  }

  public final void start()
  {
    this.scope.addObserver(this);
  }
}
