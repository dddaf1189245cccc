/*
 * Returns a lambda that runs the given block in its receiving coroutine scope, with the captured
 * flow collector as its argument.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

fun scopedFlowContinuation(
    block: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit,
    collector: FlowCollector<Any?>
): suspend CoroutineScope.() -> Unit = {
    block(this, collector)
}
