/*
 * Caches a matrix's values and its inverse for an object of type T and recomputes them lazily.
 * markDirty marks both stale; getMatrixValues then refills a reused Matrix through the callback
 * and copies its values, and getInverseValues inverts those values, giving null when inversion
 * fails.
 */
package talnolor

import android.graphics.Matrix

class MatrixTracker<T>(private val rawMatrixValues: (T, android.graphics.Matrix) -> Unit) {
    private val dirtyFlags = Matrix4.identity()
    private val cachedValues = Matrix4.identity()
    private var matrix: Matrix? = null
    private var matrixDirty = false
    private var matrixValid = true
    private var inverseDirty = false
    private var inverseValid = true

    /**
     * Until markDirty is first called, this returns the identity values.
     */
    fun getInverseValues(t: T): FloatArray? {
        if (inverseDirty) {
            // Goes through getMatrixValues, so stale forward values are refreshed before
            // inverting.
            inverseValid = getMatrixValues(t).let { it.invertMatrix(cachedValues) }
            inverseDirty = false
        }
        return if (inverseValid) cachedValues else null
    }

    fun getMatrixValues(t: T): FloatArray {
        if (!matrixDirty) return dirtyFlags
        val matrix = matrix ?: Matrix().also { matrix = it }
        rawMatrixValues(t, matrix)
        matrix.accessor(dirtyFlags)
        matrixDirty = false
        matrixValid = dirtyFlags.isIdentity()
        return dirtyFlags
    }

    fun markDirty() {
        matrixDirty = true
        inverseDirty = true
    }
}
