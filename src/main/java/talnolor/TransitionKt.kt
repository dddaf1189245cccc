/*
 * Provides composable helpers that create and remember a SubscriptionSource and its child
 * animations, and keep their targets in step with composition. frameUpdater is the per-frame
 * callback for a TransitionState: it advances play time through a lazily built shared registry and
 * then adjusts segment timing. updateTransition and updateTransitionState remember one source per
 * target or state holder, push the new target on each composition and register a dispose effect.
 * rememberAnimatedValue and rememberDeferredAnimation attach child animations to a source and
 * retarget them while it is running.
 */
package talnolor

import androidx.compose.animation.core.TransitionState

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * frameUpdater passes itself to the registry, and segment handling runs only when play time
 * actually moved. If the segment starts after the new play time, the state snaps to its end;
 * otherwise the frame time is recorded. With no segment, a nonzero play time is reset.
 */
internal val frameUpdater: Snapshot0<TransitionState> = { state ->

    val start = state.playTimeNanos
    sharedRegistry.value.update(state, frameUpdater, state.frameTimeNanos)
    val end = state.playTimeNanos
    if (start != end) {
        val segment = state.segment
        if (segment != null) {
            if (segment.startTimeNanos > end) {
                state.snapToEnd()
            } else {
                segment.lastFrameNanos = end
                // Without a known end time, estimate it from the easing at fraction 0
                if (segment.endTimeNanos == null) {
                    // For example, if the easing returns 0 at fraction 0 and play time is
                    // 2,000,000 ns, the estimate is (1 - 0) × 2,000,000 = 2,000,000 ns.
                    segment.estimatedDurationNanos =
                        ((1.0 - segment.easing.transform(0)) * state.playTimeNanos).roundToLong()
                }
            }
        } else if (end != 0L) {
            state.resetPlayTime()
        }
    }
}

/**
 * The registry is built and initialized once, on first access; NONE mode adds no locking, so that
 * first access must not race across threads.
 */
private val sharedRegistry = lazy(mode = LazyThreadSafetyMode.NONE) {
    LazyTransitionRegistry(ActionInvoker7).apply { initialize() }
}

@Composable
internal fun <S, T, V : ValueVector> SubscriptionSource<S>.updateTransitionValue(
    transition: SubscriptionSource<S>.TransitionAnimation<T, V>,
    targetValue: T,
    initialValue: T,
    spec: Fee<T>
) {
    // When the source isn't running, the animation jumps to initialValue rather than animating
    // toward the target.
    if (isRunning()) {
        transition.updateTarget(targetValue, initialValue, spec)
    } else {
        transition.snapTo(initialValue, spec)
    }
}

@Composable
fun <S> SubscriptionSource<S>.rememberDeferredAnimation(
    transitionFactory: BidirectionalConverter2<*, *>,
    label: String = "DeferredAnimation"
): SubscriptionSource.DeferredAnimation {
    // Keyed only on the source, so later changes to transitionFactory or label are ignored until
    // the source itself changes.
    val deferredAnimation = remember(this) {
        DeferredAnimation(transitionFactory, label)
    }

    val frameUpdaterLambda = remember(this, deferredAnimation) {
        TransitionFrameUpdater(this, deferredAnimation)
    }
    ComposeEffect(deferredAnimation, frameUpdaterLambda)

    // While running, push the values derived from the current state into the registered animation
    if (isRunning()) {
        val anim = deferredAnimation.registration.value

        anim?.let {
            // Both the current and the target state go through startValueSelector, while the spec
            // is derived from the whole current state.
            val newInitialValue =
                anim.startValueSelector(currentState().current)
            val newTargetValue = anim.startValueSelector(currentState().target)
            val parentSpec = anim.spec(currentState())

            anim.animation.updateTarget(newInitialValue, newTargetValue, parentSpec)
        }
    }

    return deferredAnimation
}

@Composable
fun <S, T, V : ValueVector> SubscriptionSource<S>.rememberAnimatedValue(
    targetValue: T,
    initialValue: T,
    spec: Fee<T>,
    converter: BidirectionalConverter<T, V>
): SubscriptionSource.TransitionAnimation<T, V> {
    // Keyed only on the source, so a new initialValue or converter has no effect after the first
    // composition; the converted vector is reset before being wrapped.
    val animation = remember(this) {
        converter.forward()(initialValue).let {
            it.reset()
            TransitionAnimation(targetValue, it, converter)
        }
    }
    updateTransitionValue(animation, targetValue, initialValue, spec)
    val transitionStateListener = remember(this, animation) {
        AnimationDisposeEffect(this, animation)
    }

    ComposeEffect(animation, transitionStateListener)
    return animation
}

@Composable
fun updateTransitionState(
    transitionState: TransitionStateHolder,
    label: String
): SubscriptionSource<TransitionStateHolder> {
    val transTarget = remember(transitionState) {
        SubscriptionSource<TransitionStateHolder>(transitionState, label = label)
    }

    // TransitionState holders get a launched effect keyed on current and target, so it reruns when
    // either one changes; any other holder has its targetSpec pushed synchronously on every
    // composition.
    if (transitionState is TransitionState) {
        val current = transitionState.currentState.value
        val target = transitionState.targetState.value
        val updateLazyJob = remember(transitionState) {
            TransitionRememberJob(state = transitionState)
        }
        ComposeLaunchEffect(current, target, updateLazyJob)
    } else {
        transTarget.updateTarget(transitionState.targetSpec())
    }
    val transitionDispose = remember(transTarget) {
        TransitionDisposeEffect(transTarget)
    }

    ComposeEffect(transTarget, transitionDispose)
    return transTarget
}

@Composable
fun <T> updateTransition(targetState: T, label: String? = null): SubscriptionSource<T> {
    // With no key, the source lives as long as this call site and keeps its first label; only the
    // target is updated on each composition.
    val transTarget = remember { SubscriptionSource<T>(MutableStateHolder<T>(targetState), label = label) }
    transTarget.updateTarget(targetState)

    val transitionDispose = remember { { _: EffectScope -> TransitionDisposeEffect2<T>(transTarget) } }

    ComposeEffect(transTarget, transitionDispose)

    return transTarget
}
