/*
 * Supplier that returns endWidth minus startWidth of the stored holder, reading both fields again
 * on every call.
 */
package talnolor;

public final class SpanLengthSupplier implements NoArgFunction {
    public final AnimatedSizeHolder range;

    public SpanLengthSupplier(AnimatedSizeHolder range) {
        this.range = range;
    }

    @Override
    public final Object invoke() {
        return range.endWidth - range.startWidth;
    }
}
