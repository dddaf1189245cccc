/*
 * Tracks a running median, mean, maximum and count over Long samples. Nonzero samples are split
 * between a max-heap lowerHalf and a min-heap upperHalf, and upperHalf holds the extra element
 * when the total is odd. Zero samples still update mean, count and max.
 */
package talnolor

import java.util.PriorityQueue

internal class RunningMedian {
    var mean: Double
    var max: Long
    var count: Int
    val upperHalf: PriorityQueue<Long>
    val lowerHalf: PriorityQueue<Long>

    internal constructor() : super() {
        this.mean = 0.0
        this.count = 0
        this.max = 0L
        this.upperHalf = PriorityQueue<Long>(11)
        this.lowerHalf = PriorityQueue(11, reverseOrder<Long>())
    }

    fun addSample(sample: Long) {
        if (sample != 0L) {
            // Passing through the other heap keeps every lower value at or below every upper one;
            // after 5 then 1, lowerHalf=[1], upperHalf=[5] and the median is 3.
            if (this.upperHalf.size == this.lowerHalf.size) {
                lowerHalf.offer(sample)
                upperHalf.offer(lowerHalf.poll())
            } else {
                upperHalf.offer(sample)
                lowerHalf.offer(upperHalf.poll())
            }
        }
        val i = this.count
        this.count = i + 1
        val j = this.count
        if (j == 1) {
            this.mean = sample.toDouble()
        } else {
            // Scales the old mean by i/j and adds sample/j; a mean of 3 over two samples plus a
            // sample of 6 gives 2 + 2 = 4.
            this.mean = this.mean / (j.toDouble() / i) + sample.toDouble() / j
        }
        val going = this.max
        this.max = if (sample <= going) going else sample
    }

    fun median(): Double {
        if (this.upperHalf.size == 0 && this.lowerHalf.size == 0) {
            return 0.0
        }
        val median =
            if (this.upperHalf.size > this.lowerHalf.size) this.upperHalf.peek().toDouble()
            else (this.upperHalf.peek() + this.lowerHalf.peek()) / 2.0
        return median.toDouble()
    }
}
