/*
 * Holds a width and a height that must both be positive, or check throws IllegalStateException,
 * with value equality and a string such as 640x480.
 */
package talnolor

class Size2(val width: Int, val height: Int) {
    init {
        check(width > 0)
        check(height > 0)
    }

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is Size2 -> this.width == other.width && this.height == other.height
        else -> false
    }

    override fun hashCode(): Int = 31 * (width + 31) + height

    override fun toString(): String {
        val sb = String.format(null, "%dx%d", width, height)
        return sb
    }
}
