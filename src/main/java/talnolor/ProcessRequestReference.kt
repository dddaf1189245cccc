/*
 * Exports an SmsShareAction, built from the given location and date-time, through ExportHelper
 * using the caller's Context.
 */
package talnolor

import kotlin.Unit
import android.content.Context
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime

class ProcessRequestReference: suspend (Context, Location, LocalDateTime) -> Unit {

    override suspend operator fun invoke(context: Context, location: Location, dateTime: LocalDateTime) {
        ExportHelper.export(context, SmsShareAction(location, dateTime))
    }
}
