/*
 * Passes the invoked connection and captured log message to the DAO's insertion adapter.
 */
package talnolor

import de.rendavia.mticket.model.log.LogMessageEntity

class LogConnectionAction(val service: LogMessageDao, val message: LogMessageEntity) : (mue) -> Unit {
    override fun invoke(connection: mue) {
        service.`insertionAdapter`.d(connection, message)
    }
}
