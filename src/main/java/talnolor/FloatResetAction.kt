package talnolor

/**
 * Passes the value collected in [target] to [callback] and resets it to zero; the received argument is ignored.
 */
internal class FloatResetAction(
   private val target: FloatHolder,
   private val callback: (Float) -> Unit,
) : (Long) -> Unit {
   override fun invoke(p1: Long) {
      // Reading before the reset hands the callback the accumulated amount while the holder
      // restarts from zero.
      val oldValue = target.value
      target.value = 0f
      callback(oldValue)
   }
}
