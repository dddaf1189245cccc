/*
 * Composable callback that redraws the LocationSearchFragment3 screen content with a stored
 * ComposeState each time it is invoked with a Composer and an Integer flag.
 */
package talnolor;

public final class BookingCancelRunner implements TwoArgFunction
{
    public final LocationSearchFragment3 screen;
    public final ComposeState state;

    public BookingCancelRunner(final LocationSearchFragment3 screen, final ComposeState state, final int n) {
        this.screen = screen;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object n) {
        final Composer composer = (Composer)o;
        ((Integer)n).getClass();
        // A fixed input of 1 is mixed rather than the caller's flag, so every call passes the same
        // derived value to screenContent.
        final int updateChangedFlags = BitMixer.mixBits(0x1);
        final ComposeState state = this.state;
        this.screen.screenContent(state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
