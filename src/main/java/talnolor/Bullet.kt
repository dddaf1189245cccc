/*
 * Marker with value equality over size, padding and drawStyle only; hashCode and toString also
 * fold in nc1.a and fixed brush and alpha values, which equals never compares since every instance
 * shares them.
 */
package talnolor

class Bullet(
    val size: TextUnit,
    val padding: TextUnit,
    val drawStyle: DrawStyle
) : Marker2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bullet) return false
        return size == other.size && padding == other.padding && drawStyle == other.drawStyle
    }

    override fun hashCode(): Int {
        // Shape, brush (null) and alpha (1.0) are the same for every bullet
        var result = nc1.a.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + padding.hashCode()
        // The null brush adds zero, so this step only multiplies, keeping the slot order used by
        // toString.
        result = 31 * result
        result = 31 * result + 1f.hashCode()
        result = 31 * result + drawStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "Bullet(shape=" + nc1.a + ", size=" + size + ", padding=" + padding +
            ", brush=null, alpha=1.0, drawStyle=" + drawStyle + ")"
    }
}
