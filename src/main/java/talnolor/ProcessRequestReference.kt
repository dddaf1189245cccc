package talnolor

import kotlin.Unit
import android.content.Context
import de.talnolor.model.Location

class ProcessRequestReference: suspend (Context, Location, DateTime) -> Unit {

    override suspend operator fun invoke(context: Context, location: Location, dateTime: DateTime) {
        // Exports an SMS share action for the given location and time.
        ExportHelper.export(context, SmsShareAction(location, dateTime))
    }
}
