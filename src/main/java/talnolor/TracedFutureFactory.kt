/*
 * Returns a listenable future built from a completer given block, executor, tracer and label, with
 * its state held in LiveData starting at Initial.
 */
@file:JvmName("TracedFutureFactory")

package talnolor

import androidx.lifecycle.MutableLiveData

fun createTracedFuture(tracer: TraceHelper2, label: String, executor: TaskExecutor, block: NoArgFunction): TracedListenableFuture {
    val stateLiveData = MutableLiveData<TracedFutureState2>(TracedFutureStates.Initial)
    return SettableFutures.getFuture(TracedFutureCompleter(executor, tracer, label, block, stateLiveData))
}
