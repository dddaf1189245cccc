/*
 * Declares one method that creates an animator from start and end values.
 */
package talnolor;

public interface AnimatorFactory<T, V extends SmoothValueBuffer> {
    Object createAnimator(ValueConverter converter, Float from, Float to, VisibilityRange visibilityRange, SnapFlingBehaviorContinuation callback);
}
