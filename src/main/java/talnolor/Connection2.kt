/*
 * Abstract parcelable connection whose location can be rewritten with a new origin, and whose
 * equality compares key, location and the flagged, active and valid states.
 */
package talnolor

import android.os.Parcelable

internal abstract class Connection2 : Parcelable {

    abstract val key: String

    abstract var location: CartProduct?

    abstract val label: String

    abstract val isFlagged: Boolean

    fun applyOrigin(origin: String) {
        // Does nothing when location is null; otherwise it replaces location with the copy that
        // withOrigin returns.
        location?.let { location = it.withOrigin(origin) }
    }

    abstract val isActive: Boolean

    abstract val isHidden: Boolean

    abstract val isValid: Boolean

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Connection2) {
            // label and isHidden are not compared, so two instances that differ only in those
            // count as equal.
            if (key == other.key && location == other.location && isFlagged == other.isFlagged && isActive == other.isActive && isValid == other.isValid) {
                return true
            }
        }
        return false
    }
}
