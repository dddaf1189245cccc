/*
 * Packs float values with a unit tag into a Long and unwraps a view's context to its ReactContext.
 */
package talnolor

import android.content.ContextWrapper
import com.facebook.react.bridge.ReactContext
import com.th3rdwave.safeareacontext.SafeAreaView

object TextUnits {
    private const val TYPE_SP = 4294967296L
    private const val TYPE_DP = 8589934592L
    /**
     * TYPE_SP and TYPE_DP are 1 and 2 shifted left by 32, so both fall inside this mask, and a
     * value with no tag reads as unspecified.
     */
    private const val TYPE_MASK = 0xff00000000L

    fun requireSpecified(value: Long) {
        val type = value and TYPE_MASK
        require(type != 0L) { "Cannot perform operation for Unspecified type." }
    }

    fun reactContextOf(view: SafeAreaView): ReactContext {
        var context = view.context
        // Only one wrapper level is removed, and the cast throws if the result is still not a
        // ReactContext.
        if (context !is ReactContext && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as ReactContext
    }

    fun Float.toSp(): Long {
        return pack(TYPE_SP, this)
    }

    private fun pack(type: Long, value: Float): Long {
        // Type tag in the high bits, raw float bits in the low 32 bits.
        val values = type or (value.toRawBits().toLong() and 0xffffffffL)
        return values

    }

    fun Double.toSp(): Long = pack(
        type = TYPE_SP,
        value = this.toFloat()
    )

    fun Int.toSp(): Long = pack(
        type = TYPE_SP,
        value = this.toFloat()
    )

    fun Int.toDp(): Long = pack(
        type = TYPE_DP,
        value = this.toFloat()
    )
}
