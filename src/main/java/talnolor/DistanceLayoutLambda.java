/*
 * Composable lambda that stores a modifier and two long values and, when invoked, draws
 * ProgressIndicators.PulsingDots with them.
 */
package talnolor;

public final class DistanceLayoutLambda implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final long start;
    public final long end;

    public DistanceLayoutLambda(androidx.compose.ui.d modifier2, long start2, long end2, int i) {
        this.modifier = modifier2;
        this.start = start2;
        this.end = end2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is not forwarded; the flags are always BitMixer.mixBits(7).
        ProgressIndicators.PulsingDots(this.modifier, this.start, this.end, it, BitMixer.mixBits(7));
        return Unit.INSTANCE;
    }
}
