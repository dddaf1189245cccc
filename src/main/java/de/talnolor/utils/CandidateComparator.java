/*
 * Orders section candidates by width per duration, largest first, through isRatioGreater's
 * cross-products, so no division happens; equal ratios compare as 0.
 */
package de.talnolor.utils;

import java.util.Comparator;

class CandidateComparator implements Comparator<BarGraphCalculator.SectionCandidate> {
    @Override
    public int compare(BarGraphCalculator.SectionCandidate o1, BarGraphCalculator.SectionCandidate o2) {
        if (BarGraphCalculator.isRatioGreater(o1.width, o1.duration, o2.width, o2.duration)) {
            return -1;
        } else if (BarGraphCalculator.isRatioGreater(o2.width, o2.duration, o1.width, o1.duration)) {
            return 1;
        }
        return 0;
    }
}
