/*
 * Standalone helpers: a suspend runner that ends quietly on AbortException, comparison and
 * printing of an array slice, an animateTo built on drag with default priority, and setting an
 * index range to null.
 */
package talnolor

suspend fun runCatchingSuspend(r: Function0<*>, h: Function2<*, *, *>) {
    try {
        Scopes.runInScope(GuardedScopeBlock(r, h, null))
    } catch (e: AbortException) {
        // an aborted run ends silently
    }
}

public fun <T> Array<out T>.rangeEquals(startIndex: Int, length: Int, other: List<T>): Boolean {
    // Unequal lengths fail at once, so the loop never reads past the end of other.
    if (length != other.size) return false
    for (index in 0 until length) {
        if (this[startIndex + index] != other[index]) return false
    }
    return true
}

public fun <T> Array<out T>.arrayToString(startIndex: Int, length: Int, thisCollection: BaseCollection): String {
    val sb = StringBuilder(2 + 3 * length)
    sb.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            sb.append(", ")
        }
        val element = this[startIndex + i]
        // Identity marks a self-reference, which is printed as a placeholder instead of recursing
        // into the collection.
        if (element === thisCollection)
            sb.append("(this Collection)")
        else
            sb.append(element)
    }
    sb.append("]")
    return sb.toString()
}

suspend fun AnchoredDragState.animateTo(targetValue: Any?, velocity: Float) {
    drag(targetValue, DragPriority.Default, AnimateToBlock(this, velocity, null))
}

inline fun <T> Array<T?>.fillNulls(fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}
