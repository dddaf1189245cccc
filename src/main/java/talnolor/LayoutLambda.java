/*
 * Composable callback that draws NavigationBarBottom for its stored config, using the given
 * composer and flags from ChangedFlags.update(9).
 */
package talnolor;

public final class LayoutLambda implements BinaryFunction {
  public final NavigationBarBottomConfig owner;

  public LayoutLambda(NavigationBarBottomConfig owner, int i) {
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object obj, Object changed) {
    Composer composer = (Composer) obj;
    int updatedFlags = ChangedFlags.update(9);
    NavigationController.NavigationBarBottom(this.owner, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
