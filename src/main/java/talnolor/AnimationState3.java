/*
 * Keeps an animation's current value in observable state, together with a velocity vector, frame
 * and finish timestamps and a running flag. The converter maps values to vectors and back, so
 * velocity is stored as a vector but read as a value.
 */
package talnolor;

public final class AnimationState3<T, V extends SmoothValueBuffer> implements ValueHolder2<T> {

    public final BidirectionalConverter<T, V> animationSpec;
    public final MutableState2 valueState;
    public V velocityVector;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    /**
     * Bit 4 of mask discards the passed velocity. For example, mask 4 makes it null, so a zeroed
     * velocity is derived instead. Both timestamps start at Long.MIN_VALUE and the state starts
     * not running.
     */
    public AnimationState3(BidirectionalConverter bidirectionalConverter, Object initialValue, SmoothValueBuffer initialVelocityVector, int mask) {
        this(bidirectionalConverter, (T) initialValue, (V) ((mask & 4) != 0 ? null : initialVelocityVector), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    @Override
    public final T getValue() {
        return (T) this.valueState.getValue();
    }

    public final T getVelocity() {
        return (T) this.animationSpec.backward().invoke(this.velocityVector);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimationState(value=");
        sb.append(this.valueState.getValue());
        sb.append(", velocity=");
        sb.append(getVelocity());
        sb.append(", isRunning=");
        sb.append(this.isRunning);
        sb.append(", lastFrameTimeNanos=");
        sb.append(this.lastFrameTimeNanos);
        sb.append(", finishedTimeNanos=");
        sb.append(this.finishedTimeNanos);
        sb.append(')');
        return sb.toString();
    }

    public AnimationState3(BidirectionalConverter<T, V> bidirectionalConverter, T initialValue, V smoothValueBuffer, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        SmoothValueBuffer vector;
        this.animationSpec = bidirectionalConverter;
        this.valueState = StateFactory2.createState(initialValue);
        // A supplied velocity goes through BufferCopier.copy. Without one, the initial value is
        // converted forward to a vector and cleared, so the velocity has the value's vector type.
        if (smoothValueBuffer != null) {
            vector = BufferCopier.copy(smoothValueBuffer);
        } else {
            SmoothValueBuffer emptyVector = (SmoothValueBuffer) bidirectionalConverter.forward().invoke(initialValue);
            emptyVector.clear();
            vector = emptyVector;
        }
        this.velocityVector = (V) vector;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }
}
