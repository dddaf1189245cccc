/*
 * Deferred delivery of a chosen location to the resolver's callback, together with the resolver's
 * request code.
 */
package talnolor;

import de.talnolor.model.Location;
import de.talnolor.utils.CurrentPositionResolver;

public final class PositionResolverTask implements Runnable {
    public final CurrentPositionResolver resolver;
    public final Location location;

    public PositionResolverTask(CurrentPositionResolver resolver, Location location) {
        this.resolver = resolver;
        this.location = location;
    }

    @Override
    public final void run() {
        // Cancellation is checked when the task runs, so a resolver cancelled before then gets no
        // callback.
        if (!this.resolver.cancelled) {
            this.resolver.callback.onLocationSelected(this.location, this.resolver.requestCode);
        }
    }
}
