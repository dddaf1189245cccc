/*
 * Restart lambda that renders the bottom navigation host again with its captured state and
 * content.
 */
package talnolor;

public final class ContentWrapper6 implements TwoArgFunction {
    public final ComposeState state;
    public final NoArgFunction content;
    public final int changed;

    public ContentWrapper6(ComposeState composeState, NoArgFunction noArgFunction, int changed) {
        this.state = composeState;
        this.content = noArgFunction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set before mixing, so a captured changed value of 4 enters mixBits as 5.
        int changedFlags = BitMixer.mixBits(this.changed | 1);
        BottomNavigationHost.Content(this.state, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
