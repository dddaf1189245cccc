/*
 * Each call reads the captured MapProfile's primary and secondary values and builds MapFragment
 * arguments from them, with fixed defaults and 2000 as the last argument.
 */
package talnolor;

public final class TimeoutRequestFactory implements NullaryFunction {
    public final MapProfile $this_getPeriodicRefreshInputArguments;

    public TimeoutRequestFactory(MapProfile profile3) {
        this.$this_getPeriodicRefreshInputArguments = profile3;
    }

    @Override
    public final Object invoke() {
        MapProfile profile = this.$this_getPeriodicRefreshInputArguments;
        return MapFragment.MapArguments.createArgumentsWithDefaults(profile.getPrimaryValue(), profile.getSecondaryValue(), false, null, true, null, null, 2000);
    }
}
