/*
 * Counts down invocations on the tracker. At zero, it tries to unlock debug info with the stored
 * "log_screen_pass" preference, sets the tracker's flag if that fails, and resets the counter.
 */
package talnolor;

import android.app.Application;
import android.preference.PreferenceManager;

public final class PassLogCheckAction implements NoArgFunction {
    public final AppInfoViewModel $tracker;
    public final Application $application;

    public PassLogCheckAction(AppInfoViewModel appInfoViewModel, Application application) {
        this.$tracker = appInfoViewModel;
        this.$application = application;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        AppInfoViewModel tracker = this.$tracker;
        int i = tracker.maxLineCount - 1;
        tracker.maxLineCount = i;
        // Starting from 3, the third invocation reaches 0 and runs the check; a counter already at
        // 0 or below goes negative and never triggers.
        if (i == 0) {
            // A missing preference is passed on as null.
            if (!AppInfoViewModel.unlockDebugInfo(this.$application, PreferenceManager.getDefaultSharedPreferences(this.$application).getString("log_screen_pass", null))) {
                tracker.mutableFlag.setValue(Boolean.TRUE);
            }
            tracker.maxLineCount = 3;
        }
        return Unit.INSTANCE;
    }
}
