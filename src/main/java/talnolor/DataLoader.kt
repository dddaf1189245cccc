package talnolor

import kotlinx.coroutines.Dispatchers

class DataLoader(
    val scope: CoroutineScopeWrapper,
    val dataSource: ScopedDaoHolder
) {
    /**
     * Returns null without starting background work when the dao has no value for the key.
     */
    suspend fun fetch(str: String, flow: ObservableFlow<*>) =
        dataSource.dao.findValue(str)?.let {
            CoroutineBuilders.withContext(Dispatchers.background, PersistentObjectGetJob(flow, it, null))
        }
}
