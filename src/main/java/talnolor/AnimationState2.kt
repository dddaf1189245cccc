/*
 * Tracks one animation run, with its value held in observable state next to a running flag; finish
 * clears that flag before it calls onFinished.
 */
package talnolor

class AnimationState2<T : Any?, V : SmoothValueBuffer>(
    value: T,
    val converter: BidirectionalConverter<T, V>,
    velocity: V,
    var startTime: Long,
    val initialValue: T,
    val startDelay: Long,
    val onFinished: NoArgFunction<*>
) {
    val valueState: MutableState2<T> = StateFactory2.createState(value)
    var velocityVector = velocity.copy() as V
    var lastFrameTime = Long.MIN_VALUE
    /**
     * Starts true, so a new state counts as running until finish is called.
     */
    val isRunning = StateFactory2.createState(true)

    fun finish() {
        isRunning.setValue(false)
        onFinished.invoke()
    }
}
