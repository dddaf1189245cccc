/*
 * Dispatches on kind. Kind 0 builds a formatter from the Context in v1 and uses it to resolve
 * target as ResolvableText. Any other kind decodes the JSON string in v2 into a LocationRequest,
 * and for VIA requests selects that position on the target's view model with v1 as the Int key.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.ClimuliSettingsResolver

class MultiModeInvoker(val kind: Int, val target: Any) : TwoArgFunction {

    override fun invoke(v1: Any?, v2: Any?): Any? {
        when (kind) {
            0 -> {
                val context = v1 as Context
                @Suppress("UNUSED_VARIABLE") val args = v2 as List<*>
                val resourceProvider = AndroidResourceProvider(context, "nxt_")
                val formatter = createFormatter(context, resourceProvider, ClimuliSettingsResolver(context))
                return (target as ResolvableText).resolve(formatter)
            }
            else -> {
                val intKey = v1 as Int
                val json = v2 as String?
                if (json != null) {
                    val request = JsonParser.DEFAULT.decode(LocationRequest.serializer(), json)
                    if (request != null && request.type == RequestType.VIA) {
                        val vmReq = target as ViaRequestViewModel
                        // Negative keys become 0; for example, -1 selects with 0.
                        vmReq.getViewModel().select(request.position, if (intKey < 0) 0 else intKey)
                    }
                }
                return Unit
            }
        }
    }
}
