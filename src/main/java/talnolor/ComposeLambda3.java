/*
 * Composable lambda that renders UpcomingStopsSection with the stops, enabled flag, time, action
 * and modifier captured at construction.
 */
package talnolor;

import java.util.List;

public final class ComposeLambda3 implements Function22 {
    public final List stops;
    public final boolean enabled;
    public final long time;
    public final Function0 action;
    public final androidx.compose.ui.d modifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer, or the cast fails.
        Composer composer = (Composer) obj;
        // The changed flags are computed by ChangedFlags.update from a fixed value and passed as
        // the final argument.
        int flags = ChangedFlags.update(3073);
        List list = this.stops;
        UpcomingStopsKt.UpcomingStopsSection(list, this.enabled, this.time, this.action, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }

    public ComposeLambda3(List list, boolean z, long j, Function0 function0, androidx.compose.ui.d modifier2, int i) {
        this.stops = list;
        this.enabled = z;
        this.time = j;
        this.action = function0;
        this.modifier = modifier2;
    }
}
