package de.talnolor.utils;

import kotlinx.datetime.LocalDateTime;
import talnolor.FeatureFlags;

/**
 * Utils for time reset
 */
public class ResetTimeUtils {

    /**
     * Calculate new reset time
     *
     * @param currentResetTime The current reset time
     * @return The new reset time
     */
    public static LocalDateTime newResetTime(LocalDateTime currentResetTime) {

        // This flag defaults to true, so without configuration the reset time is always kept.
        if (FeatureFlags.instance.isEnabled("REQUEST_NOW_SETS_NOW_MODE", true)) {
            return currentResetTime;
        }

        if (FeatureFlags.instance.isEnabled("ACTION_RESET_SEARCHTIME", false)) {
            return DateTimeUtils.nowAsSystemDateTime();
        } else if (FeatureFlags.instance.isEnabled("ACTION_RESET_SEARCHTIME_IF_PAST", false)) {
            LocalDateTime now = DateTimeUtils.nowAsSystemDateTime();
            if (currentResetTime.compareTo(now) < 0) {
                return now;
            }
        }

        return currentResetTime;
    }
}
