/*
 * Defines a source of time marks and a system implementation whose marks hold a raw MonotonicClock
 * reading. Differences are computed through SaturatedMath. The two extreme Long readings are
 * treated as infinite and handled before any subtraction.
 */
package talnolor

interface TimeSource {

    fun markNow(): SystemTimeSource.ValueTimeMark

    object SystemTimeSource : TimeSource {

        class ValueTimeMark(val reading: Long) : ComparableTimeMark {
            override fun elapsedNow(): Duration {
                val now = MonotonicClock.read()
                // only Long.MAX_VALUE and Long.MIN_VALUE pass this test; they stand for infinite readings
                if (((reading - 1L) or 1L) == Long.MAX_VALUE) {
                    return -SaturatedMath.infinityOfSign(reading)
                }
                return SaturatedMath.saturatingDiff(now, reading, DurationUnit.NANOSECONDS)
            }

            /**
             * An infinite other mark is checked first: equal readings give zero, and otherwise the
             * result is the negated infinityOfSign of the other reading. Only then is this mark
             * checked for infinity, and two finite marks give the saturating difference in
             * nanoseconds.
             */
            operator fun minus(other: ValueTimeMark): Duration {
                if (((other.reading - 1L) or 1L) == Long.MAX_VALUE) {
                    if (reading == other.reading) {
                        return Duration.ZERO
                    }
                    return -SaturatedMath.infinityOfSign(other.reading)
                }
                if (((reading - 1L) or 1L) == Long.MAX_VALUE) {
                    return SaturatedMath.infinityOfSign(reading)
                }
                return SaturatedMath.saturatingDiff(reading, other.reading, DurationUnit.NANOSECONDS)
            }

            /**
             * Marks from another source are rejected. Otherwise the sign of this minus other
             * orders the two marks.
             */
            override operator fun compareTo(other: ComparableTimeMark): Int {
                if (other !is ValueTimeMark)
                    throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")

                return (this - other).compareTo(Duration.ZERO)
            }

            /**
             * Equality and hash depend only on the reading.
             */
            override fun equals(other: Any?) = other is ValueTimeMark && this.reading == other.reading
            override fun hashCode(): Int = reading.hashCode()

            override fun toString() = "ValueTimeMark(reading=$reading)"
        }

        override fun markNow() = ValueTimeMark(MonotonicClock.read())

        override fun toString() = "TimeSource(System.nanoTime())"
    }
}
