/*
 * Keeps per-gesture sample buffers and fits low-degree polynomials to the samples. updateBuffers
 * feeds each HitTestEntry's historical points and endpoint into the SpringState's position and
 * velocity buffers, and clears them when a gesture finishes or an active event follows a gap.
 * polyFit does a least-squares fit with Gram-Schmidt QR and back substitution, and dot supplies
 * every inner product it uses.
 */
package talnolor

object CurveFitter {

    @JvmStatic
    fun updateBuffers(
        entry: SpringState,
        event: HitTestEntry
    ) {
        val isEnd: Boolean = GestureStates.isFinishing(event)
        var vel = entry.velocitySpring
        var position = entry.positionSpring
        // Clearing runs before the adds below, so a finishing event's own samples start a fresh
        // buffer.
        if (isEnd) {
            // Clear both buffers
            ArrayFill.fillWith(position.values, null)
            position.count = 0
            ArrayFill.fillWith(vel.values, null)
            vel.count = 0
            entry.lastUpdateNanos = 0
        }
        val isStart: Boolean = GestureStates.isActive(event)
        val time: Long = event.timeNanos

        // Add the historical points and the endpoint unless the event is active
        if (!isStart) {
            var points = event.points ?: emptyList()
            for (i in points.indices) {
                var point = points[i]
                var x = point.time
                var y = point.packedValue
                // Each packed long holds two float bit patterns: the high 32 bits go to the
                // position buffer and the low 32 bits to the velocity buffer, both stamped with
                // the point's time.
                position.add(x, java.lang.Float.intBitsToFloat((y shr 32).toInt()))
                vel.add(x, java.lang.Float.intBitsToFloat((y and ((1L shl 32) - 1)).toInt()))
            }

            // add endpoint
            val y = event.endPacked
            position.add(time, java.lang.Float.intBitsToFloat((y shr 32).toInt()))
            vel.add(time, java.lang.Float.intBitsToFloat((y and ((1L shl 32) - 1)).toInt()))
        }

        // The staleness check compares against the previous event's timestamp, so it must run
        // before lastUpdateNanos is overwritten below; for example, 50,000,000 ns since the last
        // event exceeds 40,000,000 and wipes both buffers.
        if (GestureStates.isActive(event)) {
            // if the buffer is stale (no event for over 40 ms), wipe it
            if (time - entry.lastUpdateNanos > 40_000_000L) {
                ArrayFill.fillWith(position.values, null)
                position.count = 0
                ArrayFill.fillWith(vel.values, null)
                vel.count = 0
                entry.lastUpdateNanos = 0
            }
        }

        entry.lastUpdateNanos = time
    }

    /**
     * Fits a polynomial of degree at most 2 to the points by least squares (QR decomposition)
     * and writes its coefficients into [coeffs].
     */
    @JvmStatic
    fun polyFit(
        x: FloatArray,
        y: FloatArray,
        count: Int,
        coeffs: FloatArray
    ) {
        if (count == 0) {
            ArgumentErrors.raise("At least one point must be provided")
        }
        // Degree is count minus one, capped at 2: one point gives a constant, two a line, three or
        // more a parabola, and coeffs needs degree + 1 slots.
        val degree = if (2 < count) 2 else count - 1
        val rows = degree + 1

        val v = Array(rows) {
            FloatArray(
                count
            )
        }
        // Row j of v holds x to the power j for every sample.
        for (i in 0..(count - 1)) {
            v[0][i] = 1.0f
            for (j in 1..(degree)) {
                v[j][i] = v[j - 1][i] * x[i]
            }
        }

        val q = Array(rows) {
            FloatArray(
                count
            )
        }
        val r = Array(rows) {
            FloatArray(
                rows
            )
        }

        for (j in 0..(degree)) {
            val a = q[j]
            System.arraycopy(v[j], 0, a, 0, count)
            // Each projection is taken from the already reduced a, so earlier q rows are removed
            // one after another.
            for (i in 0..(j - 1)) {
                val b = q[i]
                val dot2 = dot(a, b)
                for (k in 0..(count - 1)) {
                    a[k] -= b[k] * dot2
                }
            }
            var norm = Math.sqrt(
                dot(
                    a,
                    a
                ).toDouble()
            ).toFloat()
            // Clamping keeps the division finite when a column depends on earlier ones, as with
            // repeated x values.
            if (norm < 1e-6f) {
                norm = 1e-6f
            }
            val inv = 1.0f / norm
            for (k in 0..(count - 1)) {
                a[k] *= inv
            }
            val rJ = r[j]
            for (i in 0..(degree)) {
                rJ[i] = if (i < j) {
                    0.0f
                } else {
                    dot(
                        a,
                        v[i]
                    )
                }
            }
        }

        // Back substitution runs from the highest coefficient down because row j of the
        // upper-triangular r needs the coefficients above j already solved; with one point, q0 is
        // [1], r00 is 1 and coeffs[0] becomes y0.
        for (j in degree downTo 0) {
            var sum: Float = dot(q[j], y)
            val rJ = r[j]
            var i = j + 1
            if (i <= degree) {
                var kC = degree
                while (true) {
                    sum -= rJ[kC] * coeffs[kC]
                    if (kC == i) {
                        break
                    }
                    kC--
                }
            }
            coeffs[j] = if (rJ[j] != 0.0f) sum / rJ[j] else 0.0f
        }
    }

    @JvmStatic
    fun dot(
        a: FloatArray,
        b: FloatArray
    ): Float {
        var sum = 0.0f
        for (i in a.indices) {
            sum += a[i] * b[i]
        }
        return sum
    }
}
