/*
 * Computes per-component target and velocity vectors from a DecaySpec. It reuses one lazily
 * created buffer for each kind, so no new buffers are made after the first call. Each method
 * returns its shared buffer, so a caller that keeps the result must copy it before the next call.
 */
package talnolor

class VectorAnimationState<V : SmoothValueBuffer>(private val spec: DecaySpec) {
    val duration: Float = spec.duration()

    private var valueVector: V? = null
    private var velocityVector: V? = null
    private var targetVector: V? = null

    fun updateTargetVector(lastInitialDisplayValue: V, targetValue: V): V {
        val result = targetVector ?: newInstance(lastInitialDisplayValue).also { targetVector = it }

        // The loop runs over the result's size, so both inputs need at least that many components.
        for (i in 0 until result.size()) {
            result[i] = spec.targetValue(lastInitialDisplayValue[i], targetValue[i])
        }

        return result
    }

    fun updateVelocityVector(timeMillis: Long, initialDisplayValue: V, target: V): V {
        val result = velocityVector ?: newInstance(initialDisplayValue).also { velocityVector = it }

        // Only timeMillis and target set the velocity; initialDisplayValue only sizes the buffer
        // on first use.
        for (i in 0 until result.size()) {
            result[i] = spec.velocityAt(timeMillis, target[i])
        }

        return result
    }
}
