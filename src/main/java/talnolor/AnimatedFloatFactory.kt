package talnolor

/**
 * Restore side of AnimatedFloat.saver. It holds no state, so one shared instance serves all
 * restores.
 */
class AnimatedFloatFactory private constructor() : (Float) -> AnimatedFloat {

    override fun invoke(value: Float): AnimatedFloat =
        AnimatedFloat(Animatable2(value, FloatConverters.floatFloat, null, 12))

    companion object {
        val instance: AnimatedFloatFactory = AnimatedFloatFactory()
    }
}
