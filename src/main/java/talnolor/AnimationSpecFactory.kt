/*
 * Chooses the animation spec for a boolean keyed state, creating it inside a replaceable group of
 * the composer.
 */
package talnolor

internal object AnimationSpecFactory : Function3<KeyedState, Composer, Int, Animatable2> {
    override fun invoke(
        segment: KeyedState,
        composer: Composer,
        changed: Int
    ): Animatable2 {
        composer.startReplaceableGroup(1033023423)
        // Only the transition from false to true gets the tween with 120, 0 and the standard
        // easing; every other case gets createTween(1, 74).
        val spec =
            if (segment.isTransition(java.lang.Boolean.FALSE, java.lang.Boolean.TRUE)) FlowFactories.createTween(120, 0, EasingCurves.standardEasing) else FlowFactories.createTween(
                1,
                74
            )
        composer.endReplaceableGroup()
        return spec
    }
}
