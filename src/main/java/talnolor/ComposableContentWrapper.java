/*
 * Adapter whose invoke casts its first argument to the Composer and calls the host screen's
 * Content with the stored state and the flags from BitMixer.mixBits(1).
 */
package talnolor;

public final class ComposableContentWrapper implements TwoArgFunction {
    public final ComposeState state;
    public final AppInfoScreen host;

    public ComposableContentWrapper(AppInfoScreen appInfoScreen, ComposeState composeState, int i) {
        this.host = appInfoScreen;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        int mixBits = BitMixer.mixBits(1);
        ComposeState state = this.state;
        this.host.Content(state, composer, mixBits);
        return Unit.INSTANCE;
    }
}
