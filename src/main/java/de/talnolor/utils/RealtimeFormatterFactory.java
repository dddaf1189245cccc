/*
 * Creates a RealtimeFormatter for stop time views. Delay, cancellation, text styles and icon size
 * are read from styled attributes, with defaults when an attribute is absent. The configured delay
 * position decides whether the delay is shown on the same line as the time.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import de.talnolor.app.MainConfig;

import talnolor.DelayPosition;

public class RealtimeFormatterFactory {

    public static synchronized RealtimeFormatter getRealTimeFormatterForStopView(Context context, TypedArray typedArray) {
        RealtimeFormatter leHelp = new RealtimeFormatter(context);
        leHelp.setRtIconResId(de.talnolor.common.R.drawable.haf_rt_stboard);
        leHelp.setShowDelay(typedArray.getBoolean(de.talnolor.common.R.styleable.StopTimeView_hafShowDelay, true));
        leHelp.setShowCancelation(typedArray.getBoolean(de.talnolor.common.R.styleable.StopTimeView_showCancelation, true));
        leHelp.setDelayTextStyleId(typedArray.getResourceId(de.talnolor.common.R.styleable.StopTimeView_delayTextStyle, 0));
        leHelp.setTimeTextStyleId(typedArray.getResourceId(de.talnolor.common.R.styleable.StopTimeView_timeTextStyle, 0));
        // -1 is the value returned when no maximum icon size is set.
        leHelp.setIconMaxSize(typedArray.getDimensionPixelSize(de.talnolor.common.R.styleable.StopTimeView_iconMaxSize, -1));

        // The attribute value is matched against DelayPosition.getPositionId for each entry in
        // DelayPosition.positionIds. Position id 1 always puts the delay on the same line. Id 3
        // does so only when realtime is enabled and the delayed-time format is not SCHEDULED_REAL.
        // Other matching ids put it on a separate line.
        int position = typedArray.getInteger(de.talnolor.common.R.styleable.StopTimeView_delayPosition, 0);
        boolean validPositionValue = false;
        for (int positionId : DelayPosition.positionIds) {
            if (DelayPosition.getPositionId(positionId) == position) {
                MainConfig.DelayedTimeFormat mode = MainConfig.instance.getDelayedTimeFormat();
                leHelp.setSameLineDelay(positionId == 1
                        || (positionId == 3 && MainConfig.instance.isRealtimeEnabled() && mode != MainConfig.DelayedTimeFormat.SCHEDULED_REAL));
                validPositionValue = true;
                break;
            }
        }
        // A value that matches no position id fails immediately instead of falling back to a
        // layout.
        if (!validPositionValue) {
            throw new IllegalArgumentException("Invalid DelayPosition! ID was " + position);
        }

        return leHelp;
    }

}
