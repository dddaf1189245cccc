/*
 * Forwards a picked value to the callback, pairing it with from only when just from is set and
 * value is not below it.
 */
package talnolor

import kotlin.Unit

class RangeCallback(
  private val from: Long?,
  private val to: Long?,
  private val callback: OnRangeCallback<Long, Long?, Unit>,
) : UnaryFunction<Long, Unit> {
  override fun invoke(value: Long) {
    // With from=5 and to=null, value 8 gives (5, 8), but value 3 gives (3, null).
    return when {
      (from == null) && (to == null) ->
        callback(value, null)

      (from != null) && (to != null) ->
        callback(value, null)

      (from == null) || (value < from) ->
        callback(value, null)

      else ->
        callback(from, value)
    }
  }
}
