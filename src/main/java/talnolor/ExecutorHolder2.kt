/*
 * Declares a closeable dispatcher that exposes an Executor, plus a key that picks it out among
 * dispatchers by safe cast.
 */
package talnolor

import java.io.Closeable
import java.util.concurrent.Executor

abstract class ExecutorHolder2: ContinuationDispatcher(), Closeable {
    abstract fun getExecutor(): Executor
    companion object Key : SafeCastKey<ContinuationDispatcher, ExecutorHolder2>(
        baseKey = ContinuationDispatcher.Key,
        safeCast = { it as? ExecutorHolder2 }
    )
}
