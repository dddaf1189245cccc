package talnolor;

public interface Clock2 {
    CalculationTime now();

    /**
     * Stateless singleton. Each now() builds a new CalculationTime from the current instant.
     */
    final class DefaultClock implements Clock2 {
        public static final DefaultClock INSTANCE = new DefaultClock();

        @Override
        public final CalculationTime now() {
            return new CalculationTime(PlatformInstant.now("instant(...)"));
        }
    }
}
