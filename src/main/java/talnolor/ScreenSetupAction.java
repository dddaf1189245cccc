/*
 * Composable body that draws LiveNavigationUi.NavigationPlaceholder with changed flags built from
 * 1, ignoring the integer argument it unboxes.
 */
package talnolor;

public final class ScreenSetupAction implements TwoArgFunction {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        LiveNavigationUi.NavigationPlaceholder(composer, RecomposeScopeImpl.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
