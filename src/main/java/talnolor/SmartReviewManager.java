/*
 * Process-wide manager for review prompts, backed by a writable smartreview.db database. The
 * SMARTREVIEW_ENABLED flag chooses either real or no-op feedback and prompt stores.
 * logFeedbackPrompt clears trigger events and logs the app version code and current time to
 * FeedbackPromptLog.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.talnolor.utils.AppUtils;

public final class SmartReviewManager {
    @SuppressLint({"StaticFieldLeak"})
    public static SmartReviewManager instance;
    public final Context appContext;
    public final SQLiteDatabase database;
    public final DatabaseCheck feedbackStore;
    public final ReviewStore promptStore;

    /**
     * The flag is read at construction only, and getInstance keeps a single instance, so later
     * flag changes don't reach it.
     */
    public SmartReviewManager(Context context) {
        this.appContext = context;
        this.feedbackStore = TalnolorAppConfig.instance.getBoolean("SMARTREVIEW_ENABLED", false) ? new ReviewPromptRuleSet() : new DatabaseCheck.AlwaysFalseCheck();
        this.promptStore = TalnolorAppConfig.instance.getBoolean("SMARTREVIEW_ENABLED", false) ? new StandardSmartReviewStore() : new ReviewStore.NoOpStore();
        // Opens the database eagerly; getWritableDatabase may create or upgrade it here.
        this.database = new TriggerEventDbHelper(context, "smartreview.db", null, 1).getWritableDatabase();
    }

    /**
     * Stores the application context, so the static field holds no Activity. The first caller
     * creates the instance; later contexts are ignored.
     */
    public static synchronized SmartReviewManager getInstance(Context context) {
        SmartReviewManager smartReviewManager;
        synchronized (SmartReviewManager.class) {
            if (instance == null) {
                instance = new SmartReviewManager(context.getApplicationContext());
            }
            smartReviewManager = instance;
        }
        return smartReviewManager;
    }

    public final void logFeedbackPrompt() {
        // On a read-only database nothing happens, so trigger events are cleared only when the log
        // row can be written too.
        if (!this.database.isReadOnly()) {
            this.promptStore.clearTriggerEvents(this.database);
            ContentValues contentValues = new ContentValues();
            contentValues.put("appversion", Integer.valueOf(AppUtils.getVersionCode()));
            contentValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
            this.database.insert("FeedbackPromptLog", null, contentValues);
        }
    }

}
