/*
 * Each getter reads the current thread's ThreadLocalRandom; both long values fall between 0 and
 * 999, because the bound 1000 is exclusive.
 */
package talnolor

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : PlatformRandomSource() {
    override val boundedLong: Long get() = ThreadLocalRandom.current().nextLong(1000)
    override val rangedLong: Long get() = ThreadLocalRandom.current().nextLong(0, 1000)
    override val randomSource: Random get() = ThreadLocalRandom.current()
}
