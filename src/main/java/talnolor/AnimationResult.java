/*
 * Immutable pair of an animation's final state and the reason it ended, with a readable toString.
 */
package talnolor;

public final class AnimationResult<T, V extends SmoothValueBuffer> {
    /**
     * State the animation held when it stopped.
     */
    public final AnimationState3<T, V> endState;
    public final AnimationEndReason endReason;

    public AnimationResult(final AnimationState3<T, V> endState, final AnimationEndReason endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
