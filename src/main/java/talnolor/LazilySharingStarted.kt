/*
 * Implements a SharingStarted policy that emits START once, when the subscription count first
 * becomes positive, and never emits STOP. command wraps a LazilyStartCoroutine in a flow. The
 * coroutine collects the count StateFlow and hands each value to one collector, whose flag
 * persists across values.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LazilySharingStarted : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        LazilyStartCoroutine(subscriptionCount).run(this)
    }

    override fun toString(): String = "SharingStarted.Lazily"

    class LazilyStartCoroutine(
        val subscriptionCount: StateFlow<Int>,
    ) {
        suspend fun run(flowCollector: FlowCollector<SharingCommand>) {
            val collector = LazilyStartCollector(Ref.BooleanRef(), flowCollector)
            subscriptionCount.collect { count ->
                collector.emitStartIfNeeded(count)
            }
        }

        private class LazilyStartCollector(
            val startedFlag: Ref.BooleanRef,
            val collector: FlowCollector<SharingCommand>,
        ) {
            suspend fun emitStartIfNeeded(count: Int): Unit {
                // Zero or negative means no subscriber yet; for counts 0, 1, 0, 2, START is
                // emitted only at the 1.
                if (count <= 0) return
                if (startedFlag.element) return
                // Set before emitting, so every later positive count returns early.
                startedFlag.element = true
                collector.emit(SharingCommand.START)
            }
        }
    }
}
