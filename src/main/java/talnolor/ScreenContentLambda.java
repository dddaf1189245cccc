/*
 * Captures the arguments of LiveNavigationUi.render so the same call can be repeated with a new
 * composer. Each invocation renders again with the stored scope, state, view model and back
 * handler.
 */
package talnolor;

public final class ScreenContentLambda implements TwoArgFunction {
    public final NavigationLayoutScope $this_LiveNavigationUi;
    public final NavigationUiState $uiState;
    public final UiEventFlow $viewModel;
    public final UnaryFunction $onBack;
    public final int $$changed;

    public ScreenContentLambda(final NavigationLayoutScope $receiver, final NavigationUiState $uiState, final UiEventFlow $viewModel, final UnaryFunction $onBack, final int $$changed) {
        this.$this_LiveNavigationUi = $receiver;
        this.$uiState = $uiState;
        this.$viewModel = $viewModel;
        this.$onBack = $onBack;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        // The stored change flags get bit 0 set and pass through BitMixer.mixBits before render
        // receives them.
        final int $$changed1 = BitMixer.mixBits(this.$$changed | 1);
        LiveNavigationUi.render(this.$this_LiveNavigationUi, this.$uiState, this.$viewModel, this.$onBack, $composer, $$changed1);
        return Unit.INSTANCE;
    }
}
