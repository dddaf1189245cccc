/*
 * Decides whether a review trigger event should be stored, and can clear all stored trigger
 * events. shouldStoreEvent2 returns true at once when the config flag turns off the version check.
 * Otherwise it reads the highest app version in the prompt log and returns false only when that
 * equals the current version code.
 */
package talnolor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.utils.AppUtils;

import java.util.Locale;

public final class StandardSmartReviewStore extends ReviewStore {
    @Override
    public final void clearTriggerEvents(SQLiteDatabase database) {
        database.execSQL("DELETE FROM triggerevents");
    }

    @Override
    public final boolean shouldStoreEvent2(SQLiteDatabase database) {
        boolean alreadyPrompted = false;
        if (TalnolorAppConfig.instance.getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            return true;
        }
        try {
            // The table and column names are filled in with Locale.US formatting. max returns one
            // row even when the table is empty.
            Cursor rawQuery = database.rawQuery(String.format(Locale.US, "SELECT max(%1$s) AS lastPromptVersion FROM %2$s", new Object[]{"appversion", "FeedbackPromptLog"}), (String[]) null);
            try {
                if (rawQuery.moveToFirst() && rawQuery.getInt(rawQuery.getColumnIndexOrThrow("lastPromptVersion")) == AppUtils.getVersionCode()) {
                    alreadyPrompted = true;
                }
            } catch (Throwable th) {
                // On failure the cursor is closed, any error from closing is attached as
                // suppressed, and the original error is rethrown.
                if (rawQuery != null) {
                    try {
                        rawQuery.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            rawQuery.close();
        } catch (IllegalArgumentException e) {
            if (AppUtils.isDebug()) {
                Log.e("StandardSmaReStoManager", "Error checking shouldStoreEvent()!", e);
            }
        }
        return !alreadyPrompted;
    }
}
