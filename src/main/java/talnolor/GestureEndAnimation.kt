/*
 * Suspends while the picker's angle animates to targetAngle with a spring spec, and returns the
 * result of animateTo.
 */
package talnolor

class GestureEndAnimation(
    private val state: AnalogTimePickerState,
    private val targetAngle: Float,
) {
    suspend operator fun invoke(): Any? {
        val animationSpec = createSpring<Float>()
        return state.angleAnimatable.animateTo(targetAngle, animationSpec)
    }
}
