package talnolor

import kotlin.Unit
import android.content.Context
import de.talnolor.model.Location2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.datetime.LocalDateTime

/**
 * Callable reference adapter; the reflection arguments only describe the reference, and invoking
 * it always runs a calendar export.
 */
class TicketUpdateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    suspend (Context, Location2, LocalDateTime) -> Unit {
    /**
     * Exports the given location and time to the calendar through ExportHelper.
     */
    override suspend fun invoke(context: Context, location: Location2, time: LocalDateTime) {
        ExportHelper.export(
            context,
            CalendarExportAction(location, time)
        )
    }
}
