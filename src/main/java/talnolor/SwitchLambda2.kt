/*
 * Single function class whose behaviour depends on kind. Both the receiver and the argument are
 * cast to the types that each branch expects, so a mismatched pair throws ClassCastException.
 */
package talnolor

import android.widget.TextView
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileCacheStorageKt
import java.io.File
import java.util.ArrayList

class SwitchLambda2(
    val kind: Int,
    val receiver: Any,
) : UnaryFunction<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val config = argument as HttpCache.Config
                // Kind 0 installs a file-backed cache storage rooted at the receiver directory
                // into the HTTP cache config.
                val storage = FileCacheStorageKt.a(receiver as File)
                config.a = storage
                return Unit
            }
            1 -> {
                val sequence = argument as CharSequence?
                ((receiver as LogDetailsRequestFragment).responseHeader.value as TextView?)?.text = sequence
                return Unit
            }
            2 -> {
                // Kind 2 sets the collection info to the receiver list's size paired with 1.
                SemanticsHelper.setCollectionInfo(argument as SemanticsScope, IntPair((receiver as ArrayList<*>).size, 1))
                return Unit
            }
            else -> {
                // Any other kind formats the selected stop's center name into a string resource.
                // It returns an empty string when the state, the stop or the name is null.
                val text = (argument as OrderState?)?.let { state ->
                    val holder = receiver as OrderStateHolder
                    OrderStateHolder.findSelectedStop(state)?.getCenterName()?.let { centerName -> holder.context.getString(de.talnolor.spf.R.string.haf_xbook_booking_hq_address, centerName) }
                }
                return text ?: ""
            }
        }
    }

}
