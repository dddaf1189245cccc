/*
 * Per-child layout data for a row or column: a weight, whether the child fills its share, and an
 * optional cross-axis alignment, with equality, hashing and text form built from those three
 * fields.
 */
package talnolor

import androidx.compose.foundation.layout.CrossAxisAlignment

class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false

        // compareTo rather than == makes NaN weights equal each other and tells 0f from -0f,
        // matching how Float.hashCode treats them.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
        // The flow layout data is always null and adds nothing to the hash
        return 31 * result
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment" +
            ", flowLayoutData=null)"
    }
}
