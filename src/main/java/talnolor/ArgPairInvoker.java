/*
 * A two-argument function that takes a Composer and an Integer, draws the dots indicator with its
 * two stored ints and returns Unit.
 */
package talnolor;

public final class ArgPairInvoker implements TwoArgFunction {
    public final int first;
    public final int second;

    public ArgPairInvoker(int selected, int max, int animated) {
        first = selected;
        second = max;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The change flags come from mixing the constant 1, not from the Integer argument.
        int updateChangedFlags = BitMixer.mixBits(1);
        DotsIndicatorKt.drawDots(first, second, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
