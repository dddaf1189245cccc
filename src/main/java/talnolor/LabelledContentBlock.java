/*
 * Defers a tariff badge composable. invoke casts its first argument to Composer and renders the
 * badge with the captured label, painter and content callback, always using BitMixer.mixBits(1) as
 * the changed mask, then returns Unit.
 */
package talnolor;

public final class LabelledContentBlock implements TwoArgFunction {
    public final String label;
    public final Painter state;
    public final Function0 content;

    public LabelledContentBlock(final int stateBits, final Function0 content, final Painter state, final String label) {
        this.label = label;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        final String label = this.label;
        final Painter state = this.state;
        final Function0 content = this.content;
        ConnectionComposablesKt.PrimaryTariffBadge(
                BitMixer.mixBits(1),
                (Composer) composer,
                content,
            state,
                label
        );
        return Unit.INSTANCE;
    }
}
