/*
 * Turns a connection UI model into the text messages for its connection, looked up in the host's
 * overview view model data cache under a fixed container key; the result is nullable.
 */
package talnolor

import de.talnolor.utils.getTextMessagesForContainer

class ConnectionTextMessagesMapper(
    private val host: ConnectionOverviewFragment
) : (ConnectionUiModel) -> String? {
    override fun invoke(connectionUiModel: ConnectionUiModel): String? {
        val overviewViewModel = host.getOverviewViewModel()
        val dataCache = overviewViewModel.dataCache
        val connection = connectionUiModel.connection
        return getTextMessagesForContainer(dataCache, connection, "NXT_ConnectionOverviewConnection")
    }
}
