/*
 * Turns a per-dimension spec provider into a vectorized animation spec. Each method loops over the
 * vector's dimensions, asks the provider for that dimension's spec and combines the scalar
 * results. Value, velocity and end-velocity results go into three vectors that are created on
 * first use and then reused. A returned vector is therefore overwritten by the next call of the
 * same method. The duration is the largest duration of any dimension.
 */
package talnolor

class AnimationVectorizer<V : SmoothValueBuffer>(val animationSpecs: PointProvider) :
    VectorizedAnimationSpec<V> {

    /**
     * Created on first use with the shape of the matching input and reused afterwards, so callers
     * that keep a result must copy it.
     */
    lateinit var valueVector: V
    lateinit var velocityVector: V
    lateinit var endVelocityVector: V

    // Uses the same spec for every dimension.
    constructor(maxValue: Point3) : this(object : PointProvider {
        override fun get(dimension: Int): Point3 {
            return maxValue
        }
    })

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        // Starts at 0, so a zero-dimension vector gives a duration of 0. For example, dimension
        // durations of 200 ms and 350 ms give 350 ms.
        var maxVal = 0L
        for (i in 0..<initialValue.size()) {
            maxVal = Math.max(
                maxVal,
                animationSpecs.get(i).getDurationNanos(
                    initialValue.getValue(i), targetValue.getValue(i),
                    initialVelocity.getValue(i)
                )
            )
        }
        return maxVal
    }

    override fun getValueFromNanos(
        playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V
    ): V {
        if (!::valueVector.isInitialized) {
            valueVector = createEmptyVector(initialValue)
        }

        // Loops over the cached vector's size rather than the inputs' size, so later inputs are
        // expected to have as many dimensions as the first call.
        for (i in 0..<valueVector.size()) {
            valueVector.setValue(
                animationSpecs.get(i).getValueFromNanos(
                    playTimeNanos, initialValue.getValue(i), targetValue.getValue(i),
                    initialVelocity.getValue(i)
                ), i
            )
        }
        return valueVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V
    ): V {
        if (!::velocityVector.isInitialized) {
            velocityVector = createEmptyVector(initialVelocity)
        }

        for (i in 0..<velocityVector.size()) {
            velocityVector.setValue(
                animationSpecs.get(i).getVelocityFromNanos(
                    playTimeNanos, initialValue.getValue(i), targetValue.getValue(i),
                    initialVelocity.getValue(i)
                ), i
            )
        }
        return velocityVector
    }

    override fun getEndVelocity(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (!::endVelocityVector.isInitialized) {
            endVelocityVector = createEmptyVector(initialVelocity)
        }
        for (i in 0..<endVelocityVector.size()) {
            endVelocityVector.setValue(
                animationSpecs.get(i).getEndVelocity(
                    initialValue.getValue(i), targetValue.getValue(i),
                    initialVelocity.getValue(i)
                ), i
            )
        }
        return endVelocityVector
    }
}
