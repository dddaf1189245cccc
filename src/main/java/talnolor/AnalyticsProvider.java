/*
 * Each call delegates to RcvRole.create() and returns that result unchanged.
 */
package talnolor;

public final class AnalyticsProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return RcvRole.create();
    }
}
