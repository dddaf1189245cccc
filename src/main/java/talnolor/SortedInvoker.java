/*
 * Composable callback that draws the trip details action bar with the stored action. It takes the
 * composer from its first argument and only unboxes the int argument.
 */
package talnolor;

public final class SortedInvoker implements TwoArgFunction {
    public final UnaryFunction action;

    public SortedInvoker(int i, UnaryFunction unaryFunction) {
        this.action = unaryFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        LiveNavigationUi.TripDetailsActionBar(this.action, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
