/*
 * Composable callback that renders the stored MyTripsFragment's Content for the stored
 * ComposeState each time it is invoked with a Composer, returning Unit.
 */
package talnolor;

public final class ComposeDispatcher implements TwoArgFunction {
    public final MyTripsFragment target;
    public final ComposeState value;

    public ComposeDispatcher(MyTripsFragment myTripsFragment, ComposeState composeState, int i) {
        this.target = myTripsFragment;
        this.value = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        MyTripsFragment myTripsFragment = this.target;
        // The flag passed is always mixBits(1), whatever int the caller supplied.
        myTripsFragment.Content(this.value, composer, ComposeFlags.mixBits(1));
        return Unit.INSTANCE;
    }
}
