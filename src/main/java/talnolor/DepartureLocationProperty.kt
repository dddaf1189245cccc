/*
 * Exposes HciInputReference's _depLoc as a mutable Kotlin property reference. Reads and writes go
 * through static accessors, with the receiver cast back to HciInputReference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DepartureLocationProperty(he: HciInputReference) : MutablePropertyReference0Impl(
  he,
  HciInputReference::class.java,
  "_depLoc",
  "get_depLoc()Lde/talnolor/hci/model/HCILocation;",
  0
) {
  override fun get(): Any? {
    return HciInputReference.getDepLoc2(receiver as HciInputReference)
  }

  override fun set(value: Any?) {
    // A value that is not an HCILocation makes the cast throw, while null passes through to the
    // setter.
    HciInputReference.setDepLoc(receiver as HciInputReference, value as HCILocation?)
  }
}
