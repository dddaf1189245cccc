/*
 * Checks BarGraphCalculator.calculate on three layouts given by a fixed MetricsProvider and the
 * default rating penalties. Each case compares the returned pixel widths exactly.
 */
package de.talnolor.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class BarGraphCalculatorTest {

    /**
     * Every section reports the same labeled and decoration width, and the total duration is the
     * sum of the sections' durations.
     */
    private class Sections(
        private val totalWidth: Int,
        private val minWidth: Int,
        private val durations: IntArray,
        private val decorationWidth: Int,
    ) : BarGraphCalculator.MetricsProvider {
        override fun getTotalDuration() = durations.sum()
        override fun getTotalWidth() = totalWidth
        override fun getSectionMinWidth() = minWidth
        override fun getSectionCount() = durations.size
        override fun getDuration(section: Int) = durations[section]
        override fun getLabeledWidth(section: Int) = decorationWidth
        override fun getDecorationWidth(section: Int) = decorationWidth
    }

    // the route diagram's default penalties (ROUTE_DIAGRAM_* options unset)
    private val defaults = object : BarGraphCalculator.RatingParameters {
        override fun getNonMonotonicPenalty() = 100
        override fun getNoLabelPenalty() = 1000
        override fun getOverlapPenalty() = 1000
        override fun isOverlappingLastLabelAllowed() = false
        override fun getSectionNonProportionalPenalty() = 10
        override fun getGlobalNonProportionalPenalty() = 10
    }

    @Test
    fun sectionsThatFitGetWidthsInProportionToTheirDurations() {
        // 300 px over durations summing to 60 is 5 px per unit, so 10, 40 and 10 give 50, 200 and
        // 50, each at least the minimum of 20.
        val widths = BarGraphCalculator(Sections(300, 20, intArrayOf(10, 40, 10), 20), defaults).calculate()
        assertArrayEquals(intArrayOf(50, 200, 50), widths)
    }

    @Test
    fun whenTheIconsOverflowTheLastSectionKeepsItsWidthAndTheRestShare() {
        val widths = BarGraphCalculator(Sections(100, 40, intArrayOf(5, 5, 5, 5), 30), defaults).calculate()
        // Four sections at a minimum of 40 would need 160 of the 100 px. The last section keeps
        // its decoration width of 30, and the other 70 px split as 24, 23 and 23, with the
        // leftover pixel going to the first.
        assertArrayEquals(intArrayOf(24, 23, 23, 30), widths)
    }

    @Test
    fun aSingleSectionWhoseMinimumExceedsTheLineGetsTheWholeLine() {
        val widths = BarGraphCalculator(Sections(30, 40, intArrayOf(10), 20), defaults).calculate()
        // The width is cut to the 30 px line, although the minimum asks for 40.
        assertArrayEquals(intArrayOf(30), widths)
    }
}
