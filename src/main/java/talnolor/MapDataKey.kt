/*
 * Key pairing an origin with its styling. Equality and hash use both fields, so one origin with
 * two stylings gives two distinct keys.
 */
package talnolor

data class MapDataKey(val origin: Any, val styling: MapDataStyling) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MapDataKey) return false

    if (origin != other.origin) return false
    if (styling != other.styling) return false

    return true
  }

  override fun hashCode(): Int {
    var result = origin.hashCode()
    result = 31 * result + styling.hashCode()
    return result
  }

  override fun toString(): String {
    return "MapDataKey(origin=$origin, styling=$styling)"
  }
}
