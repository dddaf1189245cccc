/*
 * Suspend function reference taking a context, a location and a time; invoking it passes the
 * context to ExportHelper.export, together with a CalendarExportAction built from the location and
 * time.
 */
package talnolor

import kotlin.Unit
import android.content.Context
import de.talnolor.model.Location
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.datetime.LocalDateTime

class TicketUpdateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    suspend (Context, Location, LocalDateTime) -> Unit {
    override suspend fun invoke(context: Context, location: Location, time: LocalDateTime) {
        ExportHelper.export(
            context,
            CalendarExportAction(location, time)
        )
    }
}
