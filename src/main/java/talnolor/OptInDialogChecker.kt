/*
 * Startup task that shows the opt-in dialog only when remote config gives a positive dialog id
 * above the last confirmed one. It hands the continuation to OptInDialogShower, so execute stays
 * suspended until that continuation is resumed.
 */
package talnolor

import de.talnolor.utils.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine

class OptInDialogChecker(
    activity: ComposeBaseActivity
) : StartupTask(activity) {

    override suspend fun execute() {
        val newDialogId = TalnolorAppConfig.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0)
        // With no stored id, the Int.MIN_VALUE fallback makes any positive config id count as new,
        // while a config value of 0 never shows the dialog.
        val lastConfirmedDialogId =
            Preferences.getMap("DIALOG_ID_STORAGE")["LAST_CONFIRMED_ID"]?.toInt() ?: Int.MIN_VALUE
        if (newDialogId > 0 && newDialogId > lastConfirmedDialogId) {
            suspendCancellableCoroutine {
                AppUtils.runOnUiThread(OptInDialogShower(activity, it, this))
            }
        }
    }
}
