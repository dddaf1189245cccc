/*
 * Computes trip progress by comparing the effective departure and arrival times of the stops with
 * the current time. update skips leading stops that have no departure time. It then walks from
 * stop to stop and either holds progress at the current section start or, when the section flag is
 * set, interpolates between one stop's departure and the next stop's arrival. getStopTimeSeconds
 * turns a stop time into epoch seconds using progressSource and the system time zone. The result
 * goes into the inherited progress field, which is -1 when there are fewer than two items.
 */
package de.talnolor.utils;

import de.talnolor.model.Stop;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;

import talnolor.Coordinate;
import talnolor.TicketCodes;

public class TimedProgressProvider extends ProgressProvider {

    public TimedProgressProvider(boolean dependingOnDetails) {
        super(dependingOnDetails);
    }

    /**
     * Returns -1 when progressSource or the selected time is null; otherwise it combines the two
     * via TicketCodes.withSlot and truncates the epoch milliseconds to whole seconds.
     */
    public final int getStopTimeSeconds(int index, boolean isDepartureTime) {
        final Stop stop = (Stop) items.get(index);
        final Coordinate t = isDepartureTime ? stop.getEffectiveDepartureTime() : stop.getEffectiveArrivalTime();

        if (progressSource != null && t != null) {
            final LocalDateTime progressLocalDate = TicketCodes.withSlot(progressSource, t);

            long epoch = AppDateTimeUtilsKt.toEpochMilliseconds(progressLocalDate, TimeZone.Companion.currentSystemDefault());
            return (int) (epoch / 1000);
        }
        return -1;
    }

    @Override
    public void update() {
        Instant now = DateTimeUtils.now();

        int progress;
        // The items are read under the instance lock; the computed value is published only after
        // the lock is released.
        synchronized (this) {
            if (items.size() < 2) {
                progress = -1;
            } else {
                int startIdx = 0;
                while (startIdx < items.size() && ((Stop) items.get(startIdx)).getEffectiveDepartureTime() == null) {
                    startIdx++;
                }

                if (startIdx < items.size()) {
                    int lastEndBegin = getStopTimeSeconds(startIdx, false);
                    int nowSecs = (int) (now.toEpochMilliseconds() / 1000);
                    int sectStart = 0;

                    OUTER:
                    {
                        // i is advanced to the next stop that has an arrival time, so stops
                        // without one are jumped over.
                        for (int i = startIdx; i < items.size(); ) {
                            if (getSectionFlag(i)) {
                                sectStart = i;
                            }
                            progress = toProgress(sectStart);

                            // the current time has not yet passed this stop: progress stays at the section start
                            int stopEnd = getStopTimeSeconds(i, true);
                            // When a stop has no departure time, stopEnd is -1, so only
                            // lastEndBegin can stop the walk here.
                            if (nowSecs <= stopEnd || nowSecs <= lastEndBegin) {
                                break OUTER;
                            }

                            int j = i + 1;
                            while (j < items.size() && ((Stop) items.get(j)).getEffectiveArrivalTime() == null) {
                                j++;
                            }
                            // No later stop has an arrival time, so breaking the loop falls
                            // through to the last item's progress.
                            if (j >= items.size()) {
                                break;
                            }

                            lastEndBegin = getStopTimeSeconds(j, false);
                            // Example: stopEnd 1000, next arrival 1600, now 1300, progress 20 and
                            // toProgress(j) 80 give 20 + 300 * 60 / 600 = 50. Requiring
                            // lastEndBegin > stopEnd keeps the divisor positive.
                            if (lastEndBegin > stopEnd && nowSecs < lastEndBegin) {
                                if (getSectionFlag(i)) {
                                    progress += (nowSecs - stopEnd) *
                                            (toProgress(j) - progress) / (lastEndBegin - stopEnd);
                                }
                                break OUTER;
                            }
                            i = j;
                        }
                        // Reached when the current time is past every remaining stop time, or when
                        // no further arrival exists.
                        progress = toProgress(items.size() - 1);
                    }
                } else {
                    // No stop has a departure time, so progress is pinned to the first item.
                    progress = toProgress(0);
                }
            }
        }

        this.progress = progress;
    }

}
