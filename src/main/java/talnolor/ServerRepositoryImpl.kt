/*
 * getConfig wraps the DAO's server stream with this repository; observe suspends until that
 * stream's first emission and returns it.
 */
package talnolor

import kotlinx.coroutines.flow.first

public class ServerRepositoryImpl(val tConnectServerDao: TConnectServerDao) : AsyncRequestHandler {
    override fun getConfig(): ServerListFlow =
        ServerListFlow(tConnectServerDao.observeServers(), this)

    override suspend fun observe(): Any? =
        getConfig().first()
}
