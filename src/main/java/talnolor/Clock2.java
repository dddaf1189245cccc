package talnolor;

import kotlinx.datetime.Instant;

public interface Clock2 {
    Instant now();

    /**
     * Stateless singleton. Each now() builds a new Instant from the current instant.
     */
    final class DefaultClock implements Clock2 {
        public static final DefaultClock INSTANCE = new DefaultClock();

        @Override
        public final Instant now() {
            return new Instant(PlatformInstant.now("instant(...)"));
        }
    }
}
