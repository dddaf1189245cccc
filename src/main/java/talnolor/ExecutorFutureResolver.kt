package talnolor

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda

/**
 * Resolves a future by running [block] on [executor]; a cancellation of the future is
 * recorded in a flag that the running task can see.
 */
class ExecutorFutureResolver(
    @JvmField val executor: ExecutorService,
    block: Invokable0
) : FutureAdapter.Resolver {
    @JvmField
    val block: Lambda<*> = block as Lambda<*>

    override fun resolve(it: FutureAdapter.Completer): Any? {
        // The task can read this flag; only cancelListener sets it.
        val cancelled = AtomicBoolean(false)
        val cancelListener = CancelFlagListener(cancelled)
        val directExecutor = DirectExecutor.INSTANCE
        // Without a cancellation future, nothing ever sets the flag.
        val cancellationFuture: ListenableFuture<*>? = it.cancellationFuture
        cancellationFuture?.addListener(cancelListener, directExecutor)
        val task = CompleterTask(cancelled, it, block as Invokable0)
        // resolve returns as soon as the task is queued; the completer is passed on to the task.
        executor.execute(task)
        return UnitValue.INSTANCE
    }
}
