/*
 * Content lambda that draws the filter fragment's Content for the captured state.
 */
package talnolor;

public final class StationTableFilterContentLambda implements TwoArgFunction {
    public final StationTableFilterFragment fragment;
    public final ComposeState state;

    public StationTableFilterContentLambda(StationTableFilterFragment fragment, ComposeState state, int seed) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming integer is unboxed and ignored; Content always receives the mixed value of
        // the constant 1, so a null or non-Integer second argument throws.
        int k = BitMixer.mixBits(1);
        StationTableFilterFragment stationTablePreferenceFragment = this.fragment;
        stationTablePreferenceFragment.Content(this.state, composer, k);
        return Unit.INSTANCE;
    }
}
