/*
 * Supplies journey data on demand by passing each invoke call to JourneyDataProvider.provide.
 */
package talnolor;

public final class JourneyDataSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return JourneyDataProvider.provide();
    }
}
