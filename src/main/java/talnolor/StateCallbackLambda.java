/*
 * Restart block that redraws a card wrapper from a captured box scope and composable, passing the
 * saved change flags through BitMixer.mixBits with the lowest bit set.
 */
package talnolor;

public final class StateCallbackLambda implements TwoArgFunction {
    public final int changedFlags;
    public final BoxScope state;
    public final ComposableLambda2 modifier;

    public StateCallbackLambda(BoxScope state, ComposableLambda2 modifier, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ConnectionComposablesKt.CardWrapper(this.state, this.modifier, composer, BitMixer.mixBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
