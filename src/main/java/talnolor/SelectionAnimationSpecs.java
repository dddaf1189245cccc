/*
 * Animates a selection value toward a target, with the spec chosen from the interaction that
 * starts or ends. The three shared specs are built from 120 with the default easing, 150 with a
 * cubic Bezier curve, and 120 with the same Bezier curve. When no spec applies, the value jumps to
 * the target with snapTo instead of animating.
 */
package talnolor;

public final class SelectionAnimationSpecs {
    public static final SheetCache<FloatValue> defaultSpec = new SheetCache<>(120, EasingCurves.DEFAULT, 2);
    public static final SheetCache<FloatValue> slowSpec = new SheetCache<>(150, new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f), 2);
    public static final SheetCache<FloatValue> fastSpec = new SheetCache<>(120, new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f), 2);

    /**
     * An incoming interaction takes priority over an outgoing one. If both are null, or the
     * interaction is of an unrecognised type, the value snaps. Example: to null and from a
     * HoverEntered gives fastSpec.
     */
    public static final Object animateSelection(Animatable2 animatable, float target, Interaction from, Interaction to, ContinuationImpl continuation) {
        SheetCache spec = null;
        SheetCache<FloatValue> candidate;
        if (to != null) {
            // Any recognised incoming interaction animates with the default spec.
            boolean isPress = to instanceof PressInteraction.Press;
            candidate = defaultSpec;
            if (isPress || to instanceof DragStarted || to instanceof HoverEntered || to instanceof FocusGained) {
                spec = candidate;
            }
        } else if (from != null) {
            // Leaving a hover uses the fast spec, other interactions the slow one.
            boolean isPress = from instanceof PressInteraction.Press;
            candidate = slowSpec;
            if (!isPress && !(from instanceof DragStarted)) {
                if (from instanceof HoverEntered) {
                    spec = fastSpec;
                } else if (from instanceof FocusGained) {
                    spec = candidate;
                }
            } else {
                spec = candidate;
            }
        }
        if (spec != null) {
            Object result = Animatable2.animateTo(animatable, new FloatValue(target), spec, null, null, continuation, 12);
            // COROUTINE_SUSPENDED is passed back so the caller's coroutine can resume later; any
            // other result means the call has finished, and Unit is returned.
            if (result == CoroutineState.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        Object result = animatable.snapTo(continuation, new FloatValue(target));
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
