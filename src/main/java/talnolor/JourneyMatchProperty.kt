/*
 * Exposes the _reqJourneyMatch Boolean of one HciRequestConfigGroup as a mutable property
 * reference, and reads and writes it through the group's static accessors. Setting a value that is
 * not a Boolean fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class JourneyMatchProperty(group: HciRequestConfigGroup) : MutablePropertyReference0Impl(
  group,
  HciRequestConfigGroup::class.java,
  "_reqJourneyMatch",
  "get_reqJourneyMatch()Z",
  0
) {
  override fun get(): Any? {
    return HciRequestConfigGroup.getReqJourneyMatch(receiver as HciRequestConfigGroup)
  }

  override fun set(value: Any?) {
    HciRequestConfigGroup.setReqJourneyMatch(receiver as HciRequestConfigGroup, value as Boolean)
  }
}
