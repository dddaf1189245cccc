/*
 * Reconstructs a connection by passing it and the requested view to a new HciConnectionDataSource,
 * returning its Result.
 */
package talnolor

import android.content.Context
import de.talnolor.model.Connection
import de.talnolor.model.DataView

suspend fun reconstruct(context: Context, connection: Connection, request: DataView): Result<Connection> {
    val reconstructor = HciConnectionDataSource(context)
    return reconstructor.loadConnection(connection, request)
}
