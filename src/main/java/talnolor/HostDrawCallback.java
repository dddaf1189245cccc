/*
 * Holds the arguments of one search bar render so that a composer can replay it: invoke(composer,
 * changed) calls SearchBarWithConfig with the stored config, state and defaults.
 */
package talnolor;

public final class HostDrawCallback implements TwoArgFunction {
    public final SearchBarConfig config;
    public final StateHolder9 state;
    public final int defaults;

    public HostDrawCallback(SearchBarConfig config, StateHolder9 state, int flags, int defaults) {
        this.config = config;
        this.state = state;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).getClass();
        // The incoming int is ignored; the flag word is always mixBits(9), whatever bits the
        // caller passes.
        SearchBarKt.SearchBarWithConfig(this.config, this.state, composer, BitMixer.mixBits(9), this.defaults);
        return UnitValue.INSTANCE;
    }
}
