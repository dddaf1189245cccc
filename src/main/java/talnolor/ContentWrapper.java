/*
 * A composable lambda that ignores its second argument. It calls holder.Content with the stored
 * state, the composer and BitMixer.mixBits(1), then returns UnitResult.INSTANCE.
 */
package talnolor;

public final class ContentWrapper implements TwoArgFunction {
    public final ContentHolder holder;
    public final ComposeState state;

    public ContentWrapper(ContentHolder contentHolder, ComposeState mutableState, int changed) {
        this.holder = contentHolder;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        holder.Content(state, composer, BitMixer.mixBits(1));
        return UnitResult.INSTANCE;
    }
}
