/*
 * Orders section indices by increasing duration, with ties broken by increasing labeled width from
 * the calculator's metrics.
 */
package de.talnolor.utils;

import java.util.Comparator;

class DurationComparator implements Comparator<Integer> {
    public final BarGraphCalculator calculator;

    public DurationComparator(BarGraphCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public int compare(Integer first, Integer second) {
        int diff = calculator.metrics.getDuration(first) - calculator.metrics.getDuration(second);
        // Example: equal durations, labeled widths 30 and 20 give 10, so the second sorts first.
        return diff == 0 ? calculator.metrics.getLabeledWidth(first) - calculator.metrics.getLabeledWidth(second) : diff;
    }
}
