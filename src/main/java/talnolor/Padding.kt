package talnolor

/**
 * Padding of a layout element on each side, as a fraction of the element's size.
 */
data class Padding(val start: Float, val top: Float, val end: Float, val bottom: Float) {
    companion object {
        @JvmField
        val ZERO = Padding(0f, 0f, 0f, 0f)
    }
}
