/*
 * Int ring buffer that exposes its newest element as value and can append shifted copies of it.
 */
package talnolor

import kotlinx.coroutines.channels.BufferOverflow

class IntRingBuffer(initialCapacity: Int, capacityLimit: Int, onBufferOverflow: BufferOverflow) : RingBuffer<Int>(initialCapacity, capacityLimit, onBufferOverflow), ValueHolder3 {
    /**
     * The index reduces to head + bufferSize - 1, the newest slot, and is read under the lock.
     */
    override val value: Int
        get() = synchronized(this) { buffer!!.getAt(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Int }

    /**
     * Read and enqueue share one lock: with newest 5 and deltaValue 3, 8 is appended.
     */
    fun shiftBy(deltaValue: Int) {
        synchronized(this) { enqueue((buffer!!.getAt(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Int) + deltaValue) }
    }
}
