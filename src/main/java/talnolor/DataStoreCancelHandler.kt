/*
 * A shared two-argument callback that fails a DataStore update request's result with the given
 * error.
 */
package talnolor

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class DataStoreCancelHandler : Lambda<Unit>(2), Function2<DataStoreMessage.Request, Throwable?, Unit> {
    override fun invoke(msg: DataStoreMessage.Request, e: Throwable?) {
        // With no cause given, the result still completes exceptionally, using a new
        // CancellationException.
        msg.result.completeExceptionally(e ?: CancellationException("DataStore scope was cancelled before updateData could complete"),)
    }

    companion object {
        @JvmField
        val INSTANCE = DataStoreCancelHandler()
    }
}
