/*
 * Exposes density and font scale by reading them from a wrapped intrinsic measure scope on every
 * call, so the values follow the delegate.
 */
package talnolor;

public final class DensityDelegate implements Density {
    public final IntrinsicMeasureScope delegate;

    public DensityDelegate(IntrinsicMeasureScope intrinsicMeasureScope) {
        this.delegate = intrinsicMeasureScope;
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }
}
