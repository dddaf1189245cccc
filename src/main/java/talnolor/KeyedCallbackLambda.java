/*
 * Captures the arguments of LiveNavigationUi.NavigationStateContent, so invoking it with a
 * composer runs that content again in the same box scope with the same state and callback.
 */
package talnolor;

public final class KeyedCallbackLambda implements TwoArgFunction {
    public final BoxScope context;
    public final UnaryFunction callback;
    public final NavigationUiState state;
    public final int changedFlags;

    public KeyedCallbackLambda(BoxScope boxScope, NavigationUiState state, UnaryFunction callback, int changedFlags) {
        this.context = boxScope;
        this.state = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The integer argument is ignored. The flags passed on are changedFlags with the lowest
        // bit set, run through BitMixer.mixBits.
        int i = this.changedFlags | 1;
        LiveNavigationUi.NavigationStateContent(this.context, this.state, this.callback, composer, BitMixer.mixBits(i));
        return Unit.INSTANCE;
    }
}
