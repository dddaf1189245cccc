/*
 * Reloads the worker's connection by its reconstruction key in a blocking call. The loaded
 * connection goes to the worker's showForConnection, or null is passed when loading throws.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.utils.runBlockingCatchingInterruption

internal class ConnectionTask constructor(
    private val worker: ConnectionNotificationReceiver
) : Runnable {
    override fun run() {
        try {
            val context = worker.context
            val connection = worker.connection
            val resultingConnection: Connection = runBlockingCatchingInterruption {
                HciConnectionDataSource(context).loadById(connection.reconstructionKey)
            }.getOrThrow()

            worker.showForConnection(resultingConnection)
        } catch (e: Exception) {
            worker.showForConnection(null)
        }
    }
}
