package talnolor;

/// Implementation of the Disposable interface that sets a flag.
public final class FlagDisposable implements Disposable2 {
  /**
   * dispose only sets a flag; calling it again has no further effect.
   */
  public final DisposableState target;

  public FlagDisposable(DisposableState target) {
    this.target = target;
  }

  @Override
  public final void dispose() {
    target.disposed = true;
  }
}
