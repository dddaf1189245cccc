/*
 * Holds a start width, an end width and an animated flag. Each width is read through a lazy value
 * built from this holder, so getStartWidth and getEndWidth run their initializer on first call and
 * unbox its result to float.
 */
package talnolor;

public final class AnimatedSizeHolder {
    public final LazyValue endAnimator;
    public final float endWidth;
    public final LazyValue startAnimator;
    public final float startWidth;
    public final boolean animated;

    public AnimatedSizeHolder(float startWidth, float endWidth, boolean animated) {
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.animated = animated;
        this.startAnimator = LazyKt2.lazy(new StartSizeInitializer(this));
        this.endAnimator = LazyKt2.lazy(new EndSizeInitializer(this));
    }

    public final float getStartWidth() {
        // The lazy result must be a Number, otherwise this cast throws ClassCastException.
        return ((Number) this.startAnimator.getValue()).floatValue();
    }

    public final float getEndWidth() {
        return ((Number) this.endAnimator.getValue()).floatValue();
    }
}
