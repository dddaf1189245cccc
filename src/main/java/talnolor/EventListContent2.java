/*
 * Composable lambda that renders an event list from a stored list and callbacks. On each invoke it
 * either skips when Compose reports nothing changed, or builds an EventResourceProvider from the
 * current Android Context and calls EventListKt.EventList.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import de.talnolor.utils.EventResourceProvider;

import java.util.ArrayList;

public final class EventListContent2 implements TwoArgFunction {
    public final ArrayList events;
    public final EventListCallbacks callbacks;

    public EventListContent2(final ArrayList events, final EventListCallbacks callbacks) {
        this.events = events;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(final Object o, final Object n) {
        final Composer composer = (Composer) o;
        // Bits 0x3 of the change flags equal to 0x2 together with a skipping composer mean this
        // group can be left as is; for example flags 0x2 skip, while 0x3 or 0x0 always recompose.
        if ((((Number) n).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The Context is read from the composition local b_3 on each recomposition, so the
            // provider follows the Context current at that point.
            final EventResourceProvider eventResourceProvider = new EventResourceProvider((Context) composer.consume(AndroidCompositionLocals_androidKt.b_3));
            // The trailing 0 is the change-flag argument passed to EventList.
            EventListKt.EventList(this.events, eventResourceProvider, this.callbacks, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
