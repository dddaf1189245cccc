/*
 * Identifies an event by surface id, view tag and event name. Equality, hashing and toString all
 * use those three fields, so equal events can serve as matching set elements or map keys.
 */
package talnolor

public class SynchronousEvent(
  public val surfaceId: Int,
  public val viewTag: Int,
  public val eventName: String
) {

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SynchronousEvent) {
      return false
    }
    if (this.surfaceId != other.surfaceId) {
      return false
    }
    if (this.viewTag != other.viewTag) {
      return false
    }
    if (this.eventName != other.eventName) {
      return false
    }
    return true
  }

  /**
   * Int.hashCode returns the int itself. For example, surfaceId 1 and viewTag 2 give 31 * 1 + 2 =
   * 33 before the name's hash is mixed in.
   */
  public override fun hashCode(): Int {
    var result : Int = surfaceId.hashCode()
    result = 31 * result + viewTag.hashCode()
    result = 31 * result + eventName.hashCode()
    return result
  }

  public override fun toString(): String = "SynchronousEvent(surfaceId=$surfaceId, viewTag=$viewTag, eventName=$eventName)"

}
