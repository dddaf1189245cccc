/*
 * A segment of a channel's slot list that keeps an element and a state for each of SEGMENT_SIZE
 * slots in one atomic array. When a waiter is cancelled, onSlotCleaned swaps its state for an
 * interrupted marker with casState, clears the element and calls completeSlot, which may report
 * the slot to the owning channel and then runs cleanPrev.
 */
package talnolor

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, private val queue: UiEventChannel<E>?, pointers: Int) : SegmentBase<ChannelSegment<E>>(id, prev, pointers) {
    /**
     * Even positions hold elements and odd positions hold states, so slot i uses positions 2i and
     * 2i+1.
     */
    val states = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    override val size: Int
        get() = SEGMENT_SIZE

    fun getState(index: Int): Any? = states[index * 2 + 1]

    /**
     * Retries while the slot still holds from, and returns false as soon as it holds any other
     * value.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean {
        val slot = index * 2 + 1
        do {
            if (states.compareAndSet(slot, from, to)) return true
        } while (states[slot] === from)
        return false
    }

    fun setElement(index: Int, value: Any?) = states.set(index * 2, value)

    override fun onSlotCleaned(index: Int, context: CoroutineContext) {
        var i = index
        // An index at or above SEGMENT_SIZE marks the send side, so SEGMENT_SIZE + 3 becomes slot
        // 3 with b true.
        val b: Boolean = i >= SEGMENT_SIZE
        if (b) i -= SEGMENT_SIZE
        // the element is read but its value is not used
        states[i * 2]
        while (true) {
            val state = getState(i)
            when (state) {
                is ItemClickCallback, is WaiterEbHolder -> {  // try to mark the slot as interrupted
                    if (casState(i, state, if (b) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                        setElement(i, null)
                        // Only a receive-side slot is reported to the channel, but both sides go
                        // on to cleanPrev.
                        completeSlot(i, !b)
                        if (b) queue!!
                        return
                    }
                }
                INTERRUPTED_SEND, INTERRUPTED_RCV -> {  // already interrupted, only the element is cleared
                    setElement(i, null)
                    if (b) {
                        queue!!
                        return
                    } else {
                        return
                    }
                }
                RESUMING_BY_EB, RESUMING_BY_RCV -> continue  // state is changing concurrently, read it again
                BUFFERED, DONE_RCV, CHANNEL_CLOSED -> return  // nothing left to clean
                else -> throw IllegalStateException("unexpected state: $state")
            }
        }
    }

    fun completeSlot(index: Int, canClean: Boolean) {
        if (canClean) {
            // The global slot number is id * SEGMENT_SIZE + index, so slot 5 of segment 2 reports
            // 2 * SEGMENT_SIZE + 5.
            queue!!.onSlotRemoved(id * SEGMENT_SIZE + index)
        }
        cleanPrev()
    }

    fun setWaiter(index: Int, waiter: Any) = states.set(index * 2 + 1, waiter)
}
