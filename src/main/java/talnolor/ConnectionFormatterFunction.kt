package talnolor

import de.talnolor.ui.view.perl.PerlItem
import de.talnolor.utils.formatViaLocations
import de.talnolor.utils.getClimuliResourceProvider
import kotlin.jvm.internal.Ref

/**
 * Holds two functions selected by [type]: 0 formats the via locations of a connection request,
 * any other value counts the perl items it is called with.
 */
class ConnectionFormatterFunction(private val type: Int, private val captured: Any?) : (Any?) -> Any? {

    /**
     * For type 0, captured must be a ConnectionRequestViewModel; for any other type it must be a
     * Ref.IntRef, or the cast throws.
     */
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val connectionRequest = value as ConnectionRequest?
                if (connectionRequest != null) {
                    val viaText = formatViaLocations(connectionRequest)
                    if (viaText != null) {
                        return viaText.resolve(
                            (captured as ConnectionRequestViewModel).getApplication<android.app.Application>().getClimuliResourceProvider()
                        )
                    }
                }
                // Returns null for a null request or when there is no via text.
                return null
            }
            else -> {
                // Each call adds one to the shared counter; a value that is not a PerlItem throws
                // ClassCastException.
                value as PerlItem
                (captured as Ref.IntRef).element++
                return Unit
            }
        }
    }
}
