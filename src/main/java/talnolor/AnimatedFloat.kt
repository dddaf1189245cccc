package talnolor

class AnimatedFloat(val animatable: Animatable2<Float, FloatVector>) {

    /**
     * Starts at 0f with the same arguments AnimatedFloatFactory uses, so new and restored
     * instances match.
     */
    constructor() : this(Animatable2(0f, FloatConverters.floatFloat, null, 12))

    val currentValue: Float get() = animatable.value
    val isRunning: Boolean get() = animatable.isRunning.value

    suspend fun snapTo(value: Float) {
        animatable.snapTo(value)
    }

    companion object {
        // Saves the current value and restores a new state from it
        @JvmField
        val saver = StateSaver<AnimatedFloat, Float>(
            { _: SaverScope, state: AnimatedFloat -> state.animatable.value },
            AnimatedFloatFactory.instance,
        )
    }
}
