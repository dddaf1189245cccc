/*
 * Coroutine body that ignores its scope and calls d on the given Room InvalidationTracker.
 */
package talnolor

import kotlin.Unit
import androidx.room.InvalidationTracker
import kotlinx.coroutines.CoroutineScope

class SyncBlockingCoroutine(private val invalidationTracker: InvalidationTracker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invalidationTracker.d()
    }
}
