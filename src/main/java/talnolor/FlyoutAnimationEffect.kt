/*
 * Sets showFlag, stops the animation and copies its current value into the float holder. doneFlag
 * is set last, so it turns true only after the copy.
 */
package talnolor

class FlyoutAnimationEffect(
    private val animatedValue: Animatable<Float, FloatVector>,
    private val showFlag: MutableState<Boolean>,
    private val stateHolder: FloatStateHolder,
    private val doneFlag: MutableState<Boolean>,
) {
    suspend fun run() {
        showFlag.value = true
        animatedValue.stop()
        val newOffset = animatedValue.currentValue()
        stateHolder.setFloatValue(newOffset)
        doneFlag.value = true
    }
}
