/*
 * Decides whether to ask for a review by running an aggregate SQL query over the triggerevents
 * table and checking the counts for each event type against thresholds from TalnolorAppConfig.
 * buildEventQuery chooses the SQL, shouldAskForReview runs it and closes the cursor, and
 * evaluateCursor folds the rows into a yes or no. Any failure while querying or reading yields
 * false.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.utils.AppUtils;

import java.util.Locale;

/**
 * Checks database contents if a review should be prompted.
 * The prompt requires a configured number of app starts on a configured number of days and, unless the
 * update check is disabled, no earlier prompt for the current app version.
 */
public final class ReviewPromptRuleSet extends DatabaseCheck {
    /**
     * Both thresholds are read once in the constructor, with defaults of 10 app starts and 3
     * distinct days. A config change does not affect an instance that already exists.
     */
    public final int minAppStarts;
    public final int minDays;

    public ReviewPromptRuleSet() {
        minAppStarts = TalnolorAppConfig.instance.getInt("SMARTREVIEW_MIN_APPSTARTS", 10);
        minDays = TalnolorAppConfig.instance.getInt("SMARTREVIEW_MIN_DAYS", 3);
    }

    public static String buildEventQuery() {
        // With the update check disabled, every row of triggerevents counts. Timestamps are in
        // milliseconds, so dividing by 1000 gives Unix seconds, and date() groups them into UTC
        // calendar days.
        if (TalnolorAppConfig.instance.getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            return String.format(Locale.US,
                    "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s FROM %3$s GROUP BY %1$s",
                    "eventtype", "eventcount", "triggerevents", "timestamp", "days");
        } else {
            // Otherwise a one-row subquery supplies the highest appversion in FeedbackPromptLog.
            // Only events recorded for the current version code count, and only if no prompt was
            // logged yet or that version is newer. Example: a last prompt at 41 with current
            // version 42 counts the version-42 events, but a last prompt at 42 filters out every
            // row. Locale.US keeps the version digits in ASCII.
            return String.format(Locale.US,
                    "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s FROM %3$s, %6$s WHERE (lastPrompt.lastVersion is NULL OR %7$s > lastPrompt.lastVersion) AND %7$s == %8$s GROUP BY %1$s",
                    "eventtype",
                    "eventcount",
                    "triggerevents",
                    "timestamp",
                    "days",
                    String.format(Locale.US, "(SELECT max(%1$s.%2$s) AS lastVersion FROM %1$s) lastPrompt", "FeedbackPromptLog", "appversion"),
                    "appversion",
                    AppUtils.getVersionCode()
            );
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean shouldAskForReview(SQLiteDatabase database) {
        boolean needsUpgrade = false;
        // try-with-resources closes the cursor. Any exception yields false, and it is logged only
        // in debug builds.
        try (Cursor result = database.rawQuery(buildEventQuery(), null)) {
            needsUpgrade = evaluateCursor(result);
        } catch (Exception e) {
            if (AppUtils.isDebug()) {
                Log.e("StandardRulesetEval", "Error checking review prompt rules!", e);
            }
        }
        return needsUpgrade;
    }

    public final boolean evaluateCursor(Cursor result) {
        int eventMapInteraction = 0;
        int eventDirectionInteraction = 0;
        int eventStarts = 0;
        int eventDays = 0;

        // Rows of other event types are ignored. With no rows both interaction flags stay 0, so an
        // empty result always gives false.
        if (result.moveToFirst()) {
            do {
                switch (result.getInt(result.getColumnIndex("eventtype"))) {
                    case 2:
                        if (result.getInt(result.getColumnIndex("eventcount")) > 0) {
                            eventMapInteraction = 1;
                        }
                        break;
                    case 1:
                        // Type 1 supplies both the start count and the number of distinct days,
                        // while types 2 and 3 only need a positive count.
                        eventStarts = result.getInt(result.getColumnIndex("eventcount"));
                        eventDays = result.getInt(result.getColumnIndex("days"));
                        break;
                    case 3:
                        if (result.getInt(result.getColumnIndex("eventcount")) > 0) {
                            eventDirectionInteraction = 1;
                        }
                        break;
                }
            } while (result.moveToNext());
        }

        // Example with the defaults: 12 starts over 2 days fails on days, while 10 starts over 3
        // days plus events of type 2 and type 3 passes.
        return eventStarts >= minAppStarts && eventDays >= minDays && eventDirectionInteraction != 0 && eventMapInteraction != 0;
    }
}
