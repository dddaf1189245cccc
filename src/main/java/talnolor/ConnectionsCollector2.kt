/*
 * Runs the repository's connection collection for the given requests and parameters on the
 * repository's default dispatcher and returns its result unchanged.
 */
package talnolor

import kotlinx.coroutines.withContext

class ConnectionsCollector2(
    val repository: MultiSourceConnectionRepository
) {
    suspend operator fun invoke(
        requests: Array<MultiSourceConnectionRepository.RequestResult>,
        sourceParams: SourceParams,
        requestParams: ConnectionRequestParams
    ): Any? = withContext(repository.defaultDispatcher) {
        repository.collectConnections(requests, sourceParams, requestParams)
    }
}
