/*
 * Reads the route diagram's penalties and flags from the app configuration and serves them to
 * BarGraphCalculator through RatingParameters. getInstance keeps one shared object, so the values
 * read at its first call stay in force. The minimum visible bar width is not read from the
 * configuration; it starts at 0 and changes only through its setter.
 */
package de.talnolor.utils;

import talnolor.TalnolorAppConfig;

public class BarGraphRatingParameters implements BarGraphCalculator.RatingParameters {
    public final int overlapPenalty;
    public final int noLabelPenalty;
    public final int nonMonotonicPenalty;
    public final int nonProportionalPenalty;
    public final int globalNonProportionalPenalty;
    public final boolean useFullWidth;
    public final boolean allowLastLabelOverlap;
    public float minimumVisibleBarWidth;

    public static BarGraphRatingParameters instance;

    public BarGraphRatingParameters() {
        // The second argument is the default handed to getIntOption. In the calculator, overlap
        // and no-label penalties are added as fixed amounts per section, while the non-monotonic
        // and proportional ones scale the squared relative deviation in computePenalty.
        overlapPenalty = TalnolorAppConfig.instance.options.getIntOption("ROUTE_DIAGRAM_OVERLAP_PENALTY", 1000);
        noLabelPenalty = TalnolorAppConfig.instance.options.getIntOption("ROUTE_DIAGRAM_NO_LABEL_PENALTY", 1000);
        nonMonotonicPenalty = TalnolorAppConfig.instance.options.getIntOption("ROUTE_DIAGRAM_NON_MONOTONIC_PENALTY", 100);
        nonProportionalPenalty = TalnolorAppConfig.instance.options.getIntOption("ROUTE_DIAGRAM_NON_PROPORTIONAL_PENALTY", 10);
        globalNonProportionalPenalty = TalnolorAppConfig.instance.options.getIntOption("ROUTE_DIAGRAM_GLOBAL_NON_PROPORTIONAL_PENALTY", 10);
        useFullWidth = TalnolorAppConfig.instance.getFlag("ROUTE_DIAGRAM_USE_FULL_WIDTH", false);
        // Last-label overlap is only allowed while the bar style flag is off. When it is not
        // allowed, the calculator applies the no-label penalty to the last section too and skips
        // the last-label overlap penalty.
        allowLastLabelOverlap = TalnolorAppConfig.instance.getFlag("ROUTE_DIAGRAM_ALLOW_LAST_SECTION_OVERLAPPING_LABEL", false)
                && !TalnolorAppConfig.instance.getFlag("ROUTE_DIAGRAM_BAR_STYLE", false);

        minimumVisibleBarWidth = 0;
    }

    /**
     * Lazy singleton without synchronization; it must be first called after
     * TalnolorAppConfig.instance is set, and config changes after that are not picked up.
     */
    public static BarGraphRatingParameters getInstance() {
        if (instance == null) {
            instance = new BarGraphRatingParameters();
        }

        return instance;
    }

    @Override
    public int getNonMonotonicPenalty() {
        return nonMonotonicPenalty;
    }

    @Override
    public int getNoLabelPenalty() {
        return noLabelPenalty;
    }

    @Override
    public int getOverlapPenalty() {
        return overlapPenalty;
    }

    @Override
    public boolean isOverlappingLastLabelAllowed() {
        return allowLastLabelOverlap;
    }

    @Override
    public int getSectionNonProportionalPenalty() {
        return nonProportionalPenalty;
    }

    @Override
    public int getGlobalNonProportionalPenalty() {
        return globalNonProportionalPenalty;
    }

    public boolean isUseFullWidth() {
        return useFullWidth;
    }

    public float getMinimumVisibleBarWidth() {
        return minimumVisibleBarWidth;
    }

    /**
     * Overwrites the value on the shared object, so every caller of getInstance sees the change.
     */
    public void setDefaultMinimumVisibleBarWidth(float minimumVisibleBarWidth) {
        this.minimumVisibleBarWidth = minimumVisibleBarWidth;
    }
}
