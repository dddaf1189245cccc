package talnolor

import androidx.compose.animation.core.Animation

/**
 * Remembers a float [RepeatingTransition.Animation] of [transition] that runs from 0 to [targetValue]
 * with the given [spec].
 */
fun rememberFloat(
    transition: RepeatingTransition,
    targetValue: Float,
    spec: TimedSpec,
    composer: CompositionRecorder,
): RepeatingTransition.Animation {
    // Animates from 0 to targetValue; the two trailing numbers are passed through unchanged as
    // changedFlags and defaultFlags.
    return rememberImpl(transition, 0f, targetValue, VectorConverters.FLOAT, spec, composer, 33208, 0)
}

/**
 * Remembers an animation of [transition] between [initialValue] and [targetValue], keeps its values
 * and [spec] up to date and registers it with the transition while it is in use.
 */
fun rememberImpl(
    transition: RepeatingTransition,
    initialValue: Number,
    targetValue: Number,
    converter: ValueConverter,
    spec: TimedSpec,
    composer: CompositionRecorder,
    changedFlags: Int,
    defaultFlags: Int,
): RepeatingTransition.Animation {
    // Each rememberedValue call reads the next slot, so the animation, updater and registration
    // must always be read in this order on every composition.
    var remembered = composer.rememberedValue()
    if (remembered === CompositionRecorder.Empty) {
        val created = transition.Animation(initialValue, targetValue, converter, spec)
        composer.updateRememberedValue(created)
        remembered = created
    }
    // On later compositions the same instance is reused, so its state survives recomposition.
    val animation = remembered as RepeatingTransition.Animation

    // The updater is rebuilt when the spec is reported or detected as changed
    val specChanged =
        ((0xe000 and changedFlags) xor 0x6000) > 16384 && composer.changed(spec) || (changedFlags and 0x6000) == 16384
    // Without a spec change, the updater from an earlier composition is reused.
    var updater = composer.rememberedValue()
    if (specChanged || updater === CompositionRecorder.Empty) {
        updater = AnimationUpdater(initialValue, animation, targetValue, spec)
        composer.updateRememberedValue(updater)
    }
    // Runs the updater after composition so the animation picks up the current values and spec.
    composer.recordSideEffect(updater as () -> Any?)

    val transitionChanged = composer.changed(transition)
    var registration = composer.rememberedValue()
    // A new transition needs a new registration so the animation is registered with that
    // transition.
    if (transitionChanged || registration === CompositionRecorder.Empty) {
        registration = AnimationRegistration(transition, animation)
        composer.updateRememberedValue(registration)
    }
    // Keyed on the animation, so the effect restarts only when the animation or the registration
    // changes.
    Effects.disposableEffect(animation, registration as (Any?) -> Any?, composer)
    return animation
}

/**
 * Remembers a [RepeatingTransition] and runs it in the current composition.
 */
fun rememberTransition(composer: CompositionRecorder): RepeatingTransition {
    // One transition per call site, created on first composition and reused afterwards.
    var remembered = composer.rememberedValue()
    if (remembered === CompositionRecorder.Empty) {
        remembered = RepeatingTransition()
        composer.updateRememberedValue(remembered)
    }
    val transition = remembered as RepeatingTransition
    // Must run on every composition so the transition keeps driving its animations.
    transition.runAnimations(composer, 0)
    return transition
}
