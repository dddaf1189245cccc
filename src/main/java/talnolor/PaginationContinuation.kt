/*
 * A suspend lambda that runs PaginationLoader.load with its stored list state and page size when
 * invoked.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class PaginationContinuation(@JvmField val listState: PaginationState, @JvmField val pageSize: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PaginationLoader.load(listState, pageSize)
    }
}
