package de.talnolor.utils;

import de.talnolor.model.Connection;
import de.talnolor.model.JourneyConSection;
import de.talnolor.model.Stop;
import de.talnolor.model.StopSequence;

import kotlinx.datetime.LocalDate;
import talnolor.DurationSource;

import java.util.ArrayList;

/**
 * Provider used to handle connection progress.
 * <p>
 * The stops and the start index of each section are saved here.
 * The progress value determines the current position between two stops.
 * </p>
 */
public class ProgressProvider {

    /**
     * Sentinel index used to refer to the last item.
     */
    public static final int LAST_INDEX = -1;

    public final ArrayList items;
    public final ArrayList sections;
    /**
     * Fixed-point position: 10000 per stop, or -1 while unknown.
     */
    public int progress = -1;
    public LocalDate progressSource;
    public boolean complete = false;
    public final boolean onlyWithDetails;

    public ProgressProvider(boolean onlyWithDetails) {
        this.items = new ArrayList();
        this.sections = new ArrayList();
        this.onlyWithDetails = onlyWithDetails;
    }

    /**
     * Converts an index to progress value.
     *
     * @param index to convert.
     * @return progress matching the index.
     */
    public static int toProgress(int index) {
        // Negative indices map to -1 (unknown). Otherwise each index is worth 10000, e.g. 3 gives
        // 30000.
        if (index < 0) {
            return -1;
        }
        return (10000 * index);
    }

    public final synchronized void addSection(StopSequence stopSequence, boolean sectionFlag) {
        // add the next stop sequence as a section and update progress info accordingly
        updateProgress(stopSequence);
        // Records where this section starts in items, so getSectionFlag can map a stop position
        // back to its section.
        sections.add(new SectionInfo(items.size(), sectionFlag));
        for (int i = 0; i < stopSequence.size(); i++) {
            Stop stop = stopSequence.getStopAt(i);
            // With onlyWithDetails, stops without any arrival or departure time are skipped.
            // Indices in items then no longer match the stop sequence.
            if (!onlyWithDetails || (stop.getArrivalTime() != null || stop.getDepartureTime() != null)) {
                items.add(stop);
            }
        }
        progressSource = stopSequence.getDepartureDate();
    }

    public void addConnection(Connection connection) {
        for (DurationSource section : connection.getSections()) {
            // Only a ride's stops advance the progress one by one.
            addSection(section.getStops(), section instanceof JourneyConSection);
        }
        // Overrides the per-section departure date with the connection's own.
        progressSource = connection.getDepartureDate();
    }

    public final boolean getSectionFlag(int position) {
        int sectionIndex = sections.size() - 1;
        // Scans from the last section backwards to the last section starting at or before
        // position. Positions before the first start fall back to section 0. Requires at least one
        // section.
        while (sectionIndex > 0 && ((SectionInfo) sections.get(sectionIndex)).startIndex > position)
            sectionIndex--;
        return ((SectionInfo) sections.get(sectionIndex)).sectionFlag;
    }

    /**
     * The progress value of a stop given by its section and its index in that section
     * ({@link #LAST_INDEX} for the section's last stop), or -1 for a section that was not added.
     */
    public final synchronized int getIndexInSection(int sectionIndex, int stopIndex) {
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return -1;
        }
        int startIndex = ((SectionInfo) sections.get(sectionIndex)).startIndex;
        if (stopIndex == LAST_INDEX) {
            int endIndex = sectionIndex + 1 < sections.size()
                    ? ((SectionInfo) sections.get(sectionIndex + 1)).startIndex
                    : items.size();
            return endIndex > startIndex ? toProgress(endIndex - 1) : -1;
        }
        return toProgress(startIndex + stopIndex);
    }

    public synchronized void clear() {
        items.clear();
        sections.clear();
        progress = -1;
        complete = false;
    }

    public final void updateProgress(StopSequence stopSequence) {
        // update progress information
        if (stopSequence.getPreviousStopIndex() < 0 || stopSequence.getProgress() < 0) {
            // no progress info available.
            return;
        }

        // Once a progress value exists, later sections may only replace it after the earlier one
        // was marked complete.
        if (progress >= 0 && !complete) {
            // use only the first progress info available
            // as long the stop sequence is not finished.
            return;
        }

        // Worked example: previous stop 2 with 5 items already added, at 40 percent, gives 70000 +
        // 4000 = 74000.
        progress = toProgress(stopSequence.getPreviousStopIndex() + items.size());
        if (progress >= 0)
            progress += (10000 * stopSequence.getProgress()) / 100;
        // Complete once progress reaches the last stop of this sequence.
        if (progress >= toProgress(items.size() + stopSequence.size() - 1))
            complete = true;
    }

    /**
     * Returns the internal progress value calculated by updateProgress.
     *
     * @return the progress, 10000 per stop, or -1 if unknown
     */
    public int getProgress() {
        return progress;
    }

    public void update() {
        // do nothing
    }

    public static class SectionInfo {
        public final int startIndex;
        public final boolean sectionFlag;

        public SectionInfo(int startIndex, boolean sectionFlag) {
            this.startIndex = startIndex;
            this.sectionFlag = sectionFlag;
        }
    }

}
