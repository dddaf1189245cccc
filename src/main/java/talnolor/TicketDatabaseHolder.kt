/*
 * Holds the context, seven nullable store references that start null for callers to set, and the
 * mTicket.db path, which is resolved once at construction.
 */
package talnolor

import android.content.Context
import java.io.File

class TicketDatabaseHolder(val context: Context)
{
    var ticketStore: CoDispatchers? = null
    var voucherStore: SharedPrefsHolder? = null
    var orderStore: AvatarStore? = null
    var accountStore: CustomerStorageRepository? = null
    var settingsStore: FavoriteRepositoryImpl? = null
    var syncStore: TicketMetaRepositoryImpl? = null
    var cacheStore: TicketRepository? = null
    val databaseFile: File = context.getDatabasePath("mTicket.db")
}
