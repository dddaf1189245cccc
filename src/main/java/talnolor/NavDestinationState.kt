/*
 * Holds a navigation destination id with optional arguments and options, and compares argument
 * bundles by content.
 */
package talnolor

import android.os.Bundle

class NavDestinationState(
    val destinationId: Int,
    var args: Bundle?
) {

  var navOptions: androidx.navigation.g? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavDestinationState) return false

    if (destinationId != other.destinationId) return false
    if (navOptions != other.navOptions) return false
    // args == other.args covers the case where both are null; otherwise both bundles must be
    // non-null and deep-equal by content.
    return args == other.args || (args != null && other.args != null && requireNotNull(args).contentDeepEquals(requireNotNull(other.args)))
  }

  override fun hashCode(): Int {
    var result = destinationId.hashCode()
    result = 31 * result + (navOptions?.hashCode() ?: 0)
    // A null bundle adds nothing to the hash, which stays consistent with equals.
    args?.let { result = 31 * result + it.contentDeepHashCode() }
    return result
  }

  override fun toString(): String {
    return buildString {
      append(NavDestinationState::class.java.simpleName)
      append("(0x")
      // Args are left out of the text, and the id prints in hex, so 42 shows as (0x2a).
      append(Integer.toHexString(destinationId))
      append(")")
      if (navOptions != null) {
        append(" navOptions=")
        append(navOptions)
      }
    }
  }
}
