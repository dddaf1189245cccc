/*
 * Composable content for a map flyout. It captures layout state, visibility, view state, expansion
 * flag, state flow, callbacks and the flyout itself. On each invocation it either skips the group
 * or builds an inner composable lambda from those same seven values, remembers it, and wraps it in
 * the flyout theme.
 */
package talnolor;

import de.talnolor.map.screen.ComposeFlyout;

public final class FlyoutContentLambda implements TwoArgFunction {
    public final FlyoutLayoutState state;
    public final boolean isVisible;
    public final StateHolder<FlyoutViewState> viewState;
    public final boolean isExpanded;
    public final FlyoutStateFlow stateFlow;
    public final FlyoutCallbacks callbacks;
    public final ComposeFlyout flyout;

    public FlyoutContentLambda(FlyoutLayoutState state, boolean isVisible, StateHolder viewState, boolean isExpanded,
            FlyoutStateFlow stateFlow, FlyoutCallbacks callbacks, ComposeFlyout flyout) {
        this.state = state;
        this.isVisible = isVisible;
        this.viewState = viewState;
        this.isExpanded = isExpanded;
        this.stateFlow = stateFlow;
        this.callbacks = callbacks;
        this.flyout = flyout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            // Reached only when the low two bits of the second argument equal 2 (for example 6 & 3
            // = 2, while 7 & 3 = 3 does not qualify) and the composer reports it may skip.
            composer.skipToGroupEnd();
        } else {
            // The inner lambda is passed to remember with a fixed integer key, and 6 goes to the
            // theme wrapper as its integer flags argument.
            FlyoutThemeWrapper.wrap(ComposableLambdas.remember(-1936576338, new ComposableLambda2(this.state,
                    this.isVisible, this.viewState, this.isExpanded, this.stateFlow, this.callbacks, this.flyout),
                    composer), composer, 6);
        }
        // The function type needs an object result, so Unit is returned on both paths.
        return Unit.INSTANCE;
    }
}
