package de.talnolor.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Use-case specific implementation of a route line calculator. The calculator calculates the pixel width of sections in
 * a connection, given information on minimum section width, total line width and other information.
 * A Dijkstra algorithm is used to minimize deviations from a certain rating, which is in turn configurable (see
 * RatingParameters).
 */
public class BarGraphCalculator {

    /** Total duration of the connection, at least 1. */
    public int totalDuration;

    /** All section candidates. */
    public SectionCandidate[] candidates;

    /** Sorting queue of intermediate routing candidates */
    public PriorityQueue<SectionLink> queue;

    /** Next/previous section index in duration order, or -1 */
    public int[] nextIndex, previousIndex;

    /** Number of candidate links added to the queue. */
    public int candidateCount;

    /** Links of the best path, by section index */
    public SectionLink[] bestLinks;

    /** Provides metrics required by the calculation. */
    public final MetricsProvider metrics;

    /** Rating parameters. */
    public final RatingParameters ratingParams;

    /** Effective minimum section width. */
    public int minSectionWidth;

    /** Whether the section widths together exceed the total width. */
    public boolean allOverflow;

    /**
     * Instantiates a new calculator for given metrics and rating parameters.
     *
     * @param metrics
     *            The metrics.
     * @param ratingParams
     *            The rating params.
     */
    public BarGraphCalculator(MetricsProvider metrics, RatingParameters ratingParams) {
        this.metrics = metrics;
        this.ratingParams = ratingParams;
    }

    /**
     * Calculates the section representation for the given connection.
     *
     * @return an array of calculated section widths (in pixels), or null if no path fits.
     */
    public int[] calculate() {
        // Assumes at least one section; with zero sections lastIndex is -1.
        int lastIndex = metrics.getSectionCount() - 1;
        minSectionWidth = metrics.getSectionMinWidth();

        // If the minimum widths do not fit, the last section keeps its own width and the rest
        // share what is left. Example: total 100, 4 sections, last width 40 gives (100-40)/3 = 20.
        // A single section has no rest to share with, so it keeps the minimum.
        if (metrics.getSectionCount() > 1 && metrics.getSectionCount() * minSectionWidth > metrics.getTotalWidth()) {
            minSectionWidth = (metrics.getTotalWidth() - getSectionWidth(lastIndex)) / (metrics.getSectionCount() - 1);
        }

        // The duration is clamped to 1 so the proportional width computations never divide by
        // zero.
        totalDuration = Math.max(metrics.getTotalDuration(), 1);

        int minAllWidth = 0;
        for (int i = 0; i < metrics.getSectionCount(); i++) {
            minAllWidth += getSectionWidth(i);
        }
        allOverflow = minAllWidth > metrics.getTotalWidth();

        // Construct section candidate array with candidate widths.
        // In case labels or icon overflow, candidates with a larger width are generated as well.
        ArrayList<SectionCandidate> list = new ArrayList<>();
        for (int i = 0; i < metrics.getSectionCount(); i++) {
            boolean ignoreSectionWidth =
                i == metrics.getSectionCount() - 1 && metrics.getDecorationWidth(i) > minSectionWidth;
            // On overflow the last section gets only its decoration-width candidate, and other
            // wide-icon sections get a decorative alternative.
            if (allOverflow) {
                if (!ignoreSectionWidth) {
                    list.add(new SectionCandidate(i, metrics.getDuration(i), minSectionWidth, false));
                }
                if (metrics.getDecorationWidth(i) > minSectionWidth) {
                    list.add(new SectionCandidate(i,
                        metrics.getDuration(i),
                        metrics.getDecorationWidth(i),
                        !ignoreSectionWidth));
                }
            } else {
                list.add(new SectionCandidate(i, metrics.getDuration(i), getSectionWidth(i), false));
                // A labeled-width candidate is added when the label does not fit the section
                // width, or when a section without an icon has a label wider than the minimum.
                if (metrics.getLabeledWidth(i) > getSectionWidth(i) || (metrics.getDecorationWidth(i) == 0
                        && metrics.getLabeledWidth(i) > minSectionWidth)) {
                    list.add(new SectionCandidate(i, metrics.getDuration(i), metrics.getLabeledWidth(i), true));
                }
            }
        }

        // Sort candidates by relative size (width per duration), decreasing.
        Collections.sort(list, new CandidateComparator());
        // Candidates are now ordered by width per duration, largest first; the search walks them
        // in this order.
        candidates = list.toArray(new SectionCandidate[list.size()]);

        // Sort sections by duration, then by labeled width (increasing).
        ArrayList<Integer> sortedSections = new ArrayList<>();
        for (int i = 0; i < metrics.getSectionCount(); i++) {
            sortedSections.add(i);
        }
        Collections.sort(sortedSections, new DurationComparator(this));

        // Build index of previous/next item (sorted by duration) for each section
        previousIndex = new int[metrics.getSectionCount()];
        Arrays.fill(previousIndex, -1);
        nextIndex = new int[metrics.getSectionCount()];
        Arrays.fill(nextIndex, -1);
        // Links neighbours in duration order; the first and last sections keep -1 on the open
        // side.
        for (int i = 0; i < sortedSections.size() - 1; i++) {
            previousIndex[sortedSections.get(i + 1)] = sortedSections.get(i);
            nextIndex[sortedSections.get(i)] = sortedSections.get(i + 1);
        }

        bestLinks = null;
        // The overflow case skips the search and distributes the width directly.
        if (allOverflow) {
            // The last section gets at least its own width, the remaining width is split evenly.
            int[] widths = new int[metrics.getSectionCount()];
            // Example: total 100 and 4 sections gives the last at least 25, then each earlier
            // section an equal share of what remains.
            widths[lastIndex] = Math.max(getSectionWidth(lastIndex), metrics.getTotalWidth() / widths.length);
            int currentWidth = metrics.getTotalWidth();
            for (int i = widths.length - 2; i >= 0; i--) {
                currentWidth -= widths[i + 1];
                widths[i] = currentWidth / (i + 1);
            }
            return widths;

        } else {
            // The initial capacity is only a hint; the queue grows as links are added.
            queue = new PriorityQueue<>(metrics.getSectionCount(), new Comparator<SectionLink>() {

                /**
                 * Orders links by increasing badness.
                 * @param a element to compare.
                 * @param b element to compare.
                 * @return -1, 0 or 1
                 */
                @Override
                public int compare(SectionLink a, SectionLink b) {
                    if (a.badness < b.badness) {
                        return -1;
                    } else if (a.badness > b.badness) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            candidateCount = 0;
            // The root link has every section remaining and the full width and duration.
            SectionLink best = new SectionLink();
            // Dijkstra implementation enumerates possible paths until a complete one is the best.
            while (!best.remainingSections.isEmpty()) {

                // Add successor paths of the current best path to the priority queue.
                for (int i = best.sectionPosition + 1; i < candidates.length; i++) {
                    int index = candidates[i].index;
                    if (best.remainingSections.get(index)) {
                        int width = best.remainingWidth;
                        int duration = best.remainingDuration;

                        // Greedy means the remaining width per remaining duration is larger than
                        // this candidate's ratio, so the section is stretched to its proportional
                        // share of the remaining width.
                        boolean greedy = best.remainingDuration > 0 && isRatioGreater(
                            width,
                            duration,
                            candidates[i].width,
                            candidates[i].duration);

                        // Example: 200 px and 40 min remaining, a 10 min section gives 200*10/40 =
                        // 50 px.
                        width = greedy ? width * metrics.getDuration(candidates[i].index) / duration
                            : candidates[i].width;

                        SectionLink link = new SectionLink(best, i, width);
                        // Links that use more than the remaining width are dropped.
                        if (link.remainingWidth >= 0) {
                            queue.add(link);
                            candidateCount++;
                        }

                        // Search continues past a candidate only if it is a non-greedy decorative
                        // one, so the base candidate of the same section can still be tried.
                        if (greedy || !candidates[i].decorative) {
                            break;
                        }
                    }
                }

                // No path fits into the remaining width.
                if (queue.isEmpty()) {
                    return null;
                }

                // The top path in the queue is now the best path. Repeat if no full path, otherwise return result.
                best = queue.remove();
            }

            // The 'best' element of the queue is now the complete path. Store elements.
            bestLinks = new SectionLink[metrics.getSectionCount()];
            int[] widths = new int[metrics.getSectionCount()];
            // Walks back to the root, whose position is -1, and stores the widths by section
            // index.
            while (best.sectionPosition >= 0) {
                bestLinks[best.index] = best;
                widths[best.index] = best.width;
                best = best.previous;
            }
            return widths;

        }
    }

    /**
     * Returns the width of a section: its decoration width if positive, otherwise the minimum section width.
     *
     * @param section
     *            The section
     * @return The width of that section
     */
    public final int getSectionWidth(int section) {
        // A decoration width of 0 or less falls back to the current minimum section width.
        int decorationWidth = metrics.getDecorationWidth(section);
        return decorationWidth > 0 ? decorationWidth : minSectionWidth;
    }

    /**
     * Checks whether width1/duration1 is greater than width2/duration2, using integer arithmetic.
     *
     * @param width1
     *            The width1.
     * @param duration1
     *            The duration1.
     * @param width2
     *            The width2.
     * @param duration2
     *            The duration2.
     * @return true, if numerically the first expression is greater than the second.
     */
    public static boolean isRatioGreater(int width1, int duration1, int width2, int duration2) {
        // Uses cross-multiplication to avoid division. When both durations are 0 the widths are
        // compared. Large products can overflow int.
        return duration1 == 0 && duration2 == 0 ? width1 > width2 : width1 * duration2 > width2 * duration1;
    }

    /**
     * Human readable calculation statistics for the construction path. Used for debugging or logging.
     *
     * @return The statistics.
     */
    public String getStatistics() {
        if (bestLinks == null) {
            return "=====\nStatistics not available.";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("=====\n");
            builder.append(metrics.getSectionCount());
            builder.append("section(s), total duration: ");
            builder.append(totalDuration);
            builder.append("min, total width: ");
            builder.append(metrics.getTotalWidth());
            builder.append(", min section width: ");
            builder.append(metrics.getSectionMinWidth());
            builder.append(", ");
            builder.append(candidateCount);
            builder.append(" candidate(s) examined");

            // The per-link loop adds up global penalties, but a complete link overwrites the total
            // with its own value.
            int gnpp = 0;
            int snlp = 0;
            for (int i = 0; i < bestLinks.length; i++) {
                // Badness is stored cumulatively, so a section's share is the difference from its
                // previous link.
                int badness = bestLinks[i].badness - (bestLinks[i].previous == null ? 0 : bestLinks[i].previous.badness);

                builder.append("\n---\n(");
                builder.append(i);
                builder.append(") DU ");
                builder.append(metrics.getDuration(i));
                builder.append(", OW ");
                // OW is the width that is exactly proportional to the duration.
                builder.append(metrics.getTotalWidth() * metrics.getDuration(i) / totalDuration);
                builder.append(", CW ");
                builder.append(bestLinks[i].width);
                builder.append(", IW ");
                builder.append(metrics.getDecorationWidth(i));
                builder.append(", LW ");
                builder.append(metrics.getLabeledWidth(i));

                builder.append("\n    Badness: ");
                builder.append(badness);
                builder.append(", OP ");
                // bestLinks is indexed by section, so every entry must exist; this holds only
                // after a successful search.
                builder.append(bestLinks[i].width < getSectionWidth(bestLinks[i].index)
                    ? ratingParams.getOverlapPenalty()
                    : 0);
                builder.append(", NLP ");
                builder.append(bestLinks[i].getNoLabelPenalty2());
                builder.append(", NMP ");
                builder.append(bestLinks[i].getNonMonotonicPenalty2());
                builder.append(", NPP ");
                builder.append(bestLinks[i].getNonProportionalPenalty(metrics.getDuration(bestLinks[i].index),
                    bestLinks[i].width,
                    ratingParams.getSectionNonProportionalPenalty()));

                gnpp += bestLinks[i].getGlobalPenalty();

                if (bestLinks[i].remainingSections.isEmpty()) {
                    gnpp = bestLinks[i].getGlobalPenalty();
                    snlp = bestLinks[i].getOverlapLastLabelPenalty();
                }
            }

            builder.append("\n---\nGlobal NPP ");
            builder.append(gnpp);
            builder.append(", Last Section NLP ");
            builder.append(snlp);
            return builder.toString();
        }
    }

    /**
     * Represents a section for computation purposes. Candidates are chosen based on relative size (width/duration).
     */
    public class SectionCandidate {

        /**
         * index is a section index, not a position in the candidates array.
         */
        public final int index, width, duration;
        public final boolean decorative;

        public SectionCandidate(int index, int duration, int dimension, boolean decorative) {
            this.duration = duration;
            this.index = index;
            this.decorative = decorative;
            this.width = dimension;
        }

    }

    public interface RatingParameters {
        /**
         * Returns the penalty for non-monotonic zig-zag line segments, as proportional penalty.
         * @return non-monotonic line segment penalty.
         */
        int getNonMonotonicPenalty();

        /**
         * Returns the penalty for a missing label on a section, as constant penalty.
         * @return no label penalty
         */
        int getNoLabelPenalty();

        /**
         * Returns the penalty for a section narrower than its section width, as constant penalty.
         * @return penalty
         */
        int getOverlapPenalty();

        /**
         * Returns whether it is allowed that the last section label overlaps the visible width without penalty.
         * @return allow last section overlapping label
         */
        boolean isOverlappingLastLabelAllowed();

        /**
         * Returns the penalty for non-proportional sections, as proportional penalty.
         *
         * @return The section non-proportional penalty.
         */
        int getSectionNonProportionalPenalty();

        /**
         * Returns the penalty for non-proportional results, as proportional penalty.
         *
         * @return The global non-proportional penalty.
         */
        int getGlobalNonProportionalPenalty();
    }

    /**
     * Required metrics for the calculation.
     */
    public interface MetricsProvider {

        /**
         * Returns the total duration to cover.
         *
         * @return The total duration.
         */
        int getTotalDuration();

        /**
         * Returns the total width to cover.
         *
         * @return The total width.
         */
        int getTotalWidth();

        /**
         * Returns the minimum section width to obtain.
         *
         * @return The section minimum width.
         */
        int getSectionMinWidth();

        /**
         * Returns the number of sections to cover.
         *
         * @return The section count.
         */
        int getSectionCount();

        /**
         * Returns the duration for the specified section.
         *
         * @param section
         *            The section.
         * @return The section duration.
         */
        int getDuration(int section);

        /**
         * Returns the width of labels to display under the section.
         *
         * @param section
         *            The section.
         * @return The section labels overall width.
         */
        int getLabeledWidth(int section);

        /**
         * Returns the width of the icon to display.
         *
         * @param section
         *            The section.
         * @return The section icon width.
         */
        int getDecorationWidth(int section);

    }

    /**
     * Allows adding and evaluating of sections to this link. This represents a graph node in the computation graph.
     */
    public class SectionLink {

        /** Index relative to this section in candidate and section indices. */
        public final int index, sectionPosition;

        /** The previous link. */
        public final SectionLink previous;

        /** The remaining sections in the connection. */
        public final BitSet remainingSections;

        /** The remaining duration and width. */
        public final int remainingDuration, remainingWidth;

        /** The absolute penalty for this link. */
        public int badness;

        /** The section width. */
        public int width;

        /**
         * Root link.
         */
        public SectionLink() {
            // The root uses -1 for both index and position; the back-walk in calculate() stops on
            // that value.
            index = sectionPosition = -1;
            previous = null;
            badness = 0;
            remainingDuration = metrics.getTotalDuration();
            remainingWidth = metrics.getTotalWidth();
            remainingSections = new BitSet(metrics.getSectionCount());
            remainingSections.set(0, metrics.getSectionCount());
        }

        /**
         * Instantiates a new link for the given arguments.
         *
         * @param previous
         *            The previous link.
         * @param candidateIndex The candidate index
         * @param width
         *            The section width to assign to the section.
         */
        public SectionLink(SectionLink previous, int candidateIndex, int width) {
            this.previous = previous;
            sectionPosition = candidateIndex;
            index = candidates[candidateIndex].index;

            // Each link gets its own copy of the set, so sibling paths do not share changes.
            remainingSections = (BitSet) previous.remainingSections.clone();
            remainingSections.clear(index);

            this.width = width;
            remainingDuration = previous.remainingDuration - metrics.getDuration(index);
            remainingWidth = previous.remainingWidth - this.width;

            badness = previous.badness;

            addBadness(this.width < getSectionWidth(index) ? ratingParams.getOverlapPenalty() : 0);
            addBadness(getNoLabelPenalty2());
            addBadness(getNonMonotonicPenalty2());
            addBadness(getNonProportionalPenalty(metrics.getDuration(index),
                this.width,
                ratingParams.getSectionNonProportionalPenalty()));

            // The global and last-label penalties are added only to complete paths.
            if (remainingSections.isEmpty()) {
                addBadness(getGlobalPenalty());
                addBadness(getOverlapLastLabelPenalty());
            }
        }

        /**
         * Adds badness to this link. Takes care of overflowing results.
         * @param added
         *            The badness to add.
         */
        public final void addBadness(int added) {
            //noinspection SuspiciousNameCombination
            badness = (Integer.MAX_VALUE - added) >= badness ? badness + added : Integer.MAX_VALUE;
        }

        /**
         * Returns the global non-proportional penalty for this link, computed from the remaining duration and width.
         *
         * @return The global penalty.
         */
        public final int getGlobalPenalty() {
            // Penalizes width that is left over or missing compared with the remaining duration.
            return remainingDuration <= 0 ? 0 : getNonProportionalPenalty(remainingDuration,
                remainingWidth,
                ratingParams.getGlobalNonProportionalPenalty());
        }

        /**
         * Returns the penalty for an overlapping last label.
         * @return The penalty for an overlapping last label (when enabled).
         */
        public final int getOverlapLastLabelPenalty() {
            if (!ratingParams.isOverlappingLastLabelAllowed()) {
                return 0;
            }

            // Find last section.
            SectionLink last = this;
            // Only called on complete paths, so the last section is always present in the chain.
            while (last.index != metrics.getSectionCount() - 1) {
                last = last.previous;
            }

            // Penalty if the last label does not fit into its width plus the remaining width.
            if (!allOverflow && last.width + remainingWidth < metrics.getLabeledWidth(last.index)) {
                return ratingParams.getNoLabelPenalty();
            } else {
                return 0;
            }
        }

        /**
         * Returns the penalty in case that the label does not fit into the section.
         * @return The penalty for missing label.
         */
        public final int getNoLabelPenalty2() {
            // No penalty if all sections overflow or overlap is allowed for the last section.
            if (allOverflow || ratingParams.isOverlappingLastLabelAllowed()
                && index == metrics.getSectionCount() - 1) {
                return 0;
            }

            return width < metrics.getLabeledWidth(index) ? ratingParams.getNoLabelPenalty() : 0;
        }

        /**
         * Returns the non-monotonic penalty against the neighbouring sections in duration order.
         *
         * @return The Non Monotonic Penalty (NMP).
         */
        public final int getNonMonotonicPenalty2() {
            int penalty = 0;

            if (ratingParams.getNonMonotonicPenalty() == 0) {
                return penalty;
            }

            if (previousIndex[index] >= 0) {
                penalty += getMonotonicPenalty(previousIndex[index]);
            }
            if (nextIndex[index] >= 0) {
                penalty += getMonotonicPenalty(nextIndex[index]);
            }

            return penalty;
        }

        /**
         * Returns the penalty if this section and an already placed section are not ordered by their
         * pixel-per-duration ratio the same way as by their duration.
         *
         * @param another
         *            Index of the other section
         * @return The monotonicity penalty.
         */
        public final int getMonotonicPenalty(int another) {

            // Only sections already placed on this path, with a different duration, are compared.
            if (metrics.getDuration(index) != metrics.getDuration(another) && !remainingSections.get(another)) {
                SectionLink link = previous;
                while (link != null && link.index != another) {
                    link = link.previous;
                }

                if (link != null) {
                    boolean another_smaller = metrics.getDuration(another) < metrics.getDuration(index);

                    // A penalty applies when a shorter section ends up wider than a longer one, or
                    // the other way round.
                    if (another_smaller && link.width > width || !another_smaller && link.width < width) {
                        return another_smaller
                            ? computePenalty((float) width / Math.max(metrics.getDuration(index), 1),
                            (float) link.width / Math.max(metrics.getDuration(link.index), 1),
                            ratingParams.getNonMonotonicPenalty())
                            : computePenalty((float) link.width / Math.max(metrics.getDuration(link.index), 1),
                                (float) width / Math.max(metrics.getDuration(index), 1),
                                ratingParams.getNonMonotonicPenalty());
                    }
                }
            }

            return 0;
        }

        /**
         * Returns the penalty for the deviation of the given width from the proportional width of the section
         * with the given duration.
         *
         * @param duration
         *            The section duration.
         * @param width
         *            The section width.
         * @param scale
         *            The scale factor.
         * @return The non proportional penalty.
         */
        public final int getNonProportionalPenalty(int duration, int width, int scale) {
            // Integer division happens before the widening to float. Example: 300 px, 15 of 60 min
            // gives 75, or the minimum width if that is larger.
            float maxProportionalWidth =
                Math.max(minSectionWidth, metrics.getTotalWidth() * duration / totalDuration);

            // Penalizes deviation in both directions, as only one of the two terms is ever
            // non-zero.
            return computePenalty(maxProportionalWidth, width, scale) + computePenalty(width, maxProportionalWidth,
                    scale);
        }

        /**
         * Computes the actual proportionality penalty. If width does not exceed maxWidth, 0 is returned.
         * Otherwise, the penalty is evaluated as <i>((width - maxWidth)/maxWidth)^2 * scale</i>.
         *
         * @param maxWidth
         *            The max width.
         * @param width
         *            The width.
         * @param scale
         *            The scale.
         * @return The penalty size.
         */
        public static int computePenalty(float maxWidth, float width, int scale) {
            if (maxWidth >= width) {
                return 0;
            } else if (maxWidth == 0) {
                // A zero reference width with a positive width counts as infinitely bad.
                return Integer.MAX_VALUE;
            } else {
                // Example: maxWidth 50, width 75, scale 10 gives 0.5² * 10 = 2.
                float length = (width - maxWidth) / maxWidth;
                return (int) (length * length * scale);
            }
        }

    }

}
