/*
 * Copies an animation vector: copy() makes an instance of the same type, then each component is
 * written into it by index.
 */
package talnolor

internal fun <T: AnimationVector> T.copyVector(): T {
    val result = createEmptyVector()
    for (i in 0 until result.size) {
        result.setValue(this.getValue(i), i)
    }
    return result
}

internal fun <T: AnimationVector> T.createEmptyVector(): T {
    @Suppress("UNCHECKED_CAST")
    return this.copy() as T
}
