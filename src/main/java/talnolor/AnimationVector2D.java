/*
 * Two-float vector used as a SmoothValueBuffer, so callers can address v1 and v2 by index 0 and 1
 * and loop up to getSize without knowing the field names. Indices outside that range read as 0.0f
 * and are ignored on write. Both newVector and reset yield the zero vector.
 */
package talnolor;

public final class AnimationVector2D extends SmoothValueBuffer {
    public final int size;
    public float v1;
    public float v2;

    public AnimationVector2D(float v1, float v2) {
        this.v1 = v1;
        this.v2 = v2;
        this.size = 2;
    }

    @Override
    public final float get(int index) {
        if (index == 0) {
            return this.v1;
        }
        if (index != 1) {
            return 0.0f;
        }
        return this.v2;
    }

    @Override
    public final int getSize$animation_core_release() {
        return this.size;
    }

    @Override
    public final SmoothValueBuffer newVector$animation_core_release() {
        return new AnimationVector2D(0.0f, 0.0f);
    }

    @Override
    public final void reset$animation_core_release() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
    }

    @Override
    public final void set$animation_core_release(float value, int index) {
        if (index == 0) {
            this.v1 = value;
        } else {
            // Out-of-range indices are silently dropped, matching get, which reads them as 0.0f.
            if (index != 1) {
                return;
            }
            this.v2 = value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnimationVector2D) {
            AnimationVector2D animationVector2D = (AnimationVector2D) other;
            if (animationVector2D.v1 == this.v1 && animationVector2D.v2 == this.v2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(v1) + hash(v2), so swapping the two components usually changes the
        // hash.
        int i = Float.hashCode(this.v1) * 31;
        return Float.hashCode(this.v2) + i;
    }

    @Override
    public final String toString() {
        return "AnimationVector2D: v1 = " + this.v1 + ", v2 = " + this.v2;
    }
}
