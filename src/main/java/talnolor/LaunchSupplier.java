/*
 * Launches a pagination coroutine in the stored scope when invoked. The coroutine is driven by a
 * new PaginationContinuation for the stored state and page index, and UnitValue is returned at
 * once without waiting for it.
 */
package talnolor;

public final class LaunchSupplier implements NoArgFunction {
  public final CoroutineScope2 scope;
  public final PageScrollState state;
  public final int index;
  
  @Override
  public final Object invoke() {
    final PaginationContinuation continuation = new PaginationContinuation(state, index, null);
    CoroutineLauncher.launch(scope, null, null, continuation, 3);
    return UnitValue.INSTANCE;
  }
  
  public LaunchSupplier(final CoroutineScope2 coroutineScope2, final PageScrollState pageScrollState, final int i) {
    this.scope = coroutineScope2;
    this.state = pageScrollState;
    this.index = i;
  }
}
