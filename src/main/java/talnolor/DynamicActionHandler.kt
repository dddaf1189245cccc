package talnolor

import android.content.Context
import de.talnolor.booking.service.UsageDto

/**
 * Handles a usage's action (a footer entry's key) before the view model runs it as the usage's
 * operation; a screen overrides it for the keys it handles itself.
 */
open class DynamicActionHandler {
    /** The action's result if handled here; null leaves it to the view model, which runs the operation [key]. */
    open suspend fun handleAction(context: Context, key: String, component: UsageDto?, data: KeyValue?): Any? = null
}
