/*
 * Restart lambda that draws a countdown for the captured instant, offset and route data with the
 * captured modifier.
 */
package talnolor;

import java.time.Instant;

public final class InstantComposable implements TwoArgFunction {
    public final Instant time;
    public final long offset;
    public final RouteData timeZone;
    public final androidx.compose.ui.d modifier;

    public InstantComposable(Instant instant, long offset, RouteData stationSchedule, androidx.compose.ui.d modifier, int flags) {
        this.time = instant;
        this.offset = offset;
        this.timeZone = stationSchedule;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Fails at once on a null or non-Integer argument; the value itself is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The changed flags come from the fixed value 3073, not from the captured constructor
        // flags, passed through BitMixer.
        int changedFlags = BitMixer.mixBits(3073);

        Instant instant = this.time;
        RouteData stationSchedule = this.timeZone;

        TicketScreens.renderCountdown(instant, this.offset, stationSchedule, this.modifier, composer, changedFlags);

        return Unit.INSTANCE;
    }
}
