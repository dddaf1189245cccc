/*
 * Fetches the stored htaccess entries for the host and realm, then switches to the dispatcher from
 * getFirstSpec to notify the listener with the resulting list.
 */
package talnolor

import kotlinx.coroutines.withContext

class HtaccessFetchCoroutine(private val request: HtaccessRepositoryWrapper, private val host: String, private val realm: String, private val listener: HttpAuthListener) {
    suspend fun run() {
        val list = request.htaccessRepository.fetchData(host, realm)
        val dispatcher = request.coDispatchers.getFirstSpec()
        withContext(dispatcher) {
            HtaccessNotifyCoroutine(listener, list).run()
        }
    }
}
