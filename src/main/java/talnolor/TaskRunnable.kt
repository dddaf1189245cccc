package talnolor

import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.utils.AppUtils

/**
 * Runnable for two tasks selected by [type]:
 *
 * a. (type == 0) -> runs [FirebaseMessaging.c] on the [FirebaseMessaging] target,
 *
 * b. (any other type) -> notifies the TRM service that the app was closed, unless the app runs
 *   as a library, and finishes the target activity.
 */
class TaskRunnable(
    private val type: Int,
    private val target: Any?
) : Runnable {

    override fun run() {
        when (type) {
            // Type 0 needs a FirebaseMessaging target; any other type needs a MainActivityBase, or
            // the cast throws.
            0 -> FirebaseMessaging.c(target as FirebaseMessaging)
            else ->
                (target as MainActivityBase)
                    .run {
                        // The TRM service hears of the close only outside library mode, and only
                        // if a service is held; the activity finishes either way.
                        if (!AppUtils.isLibrary()) {
                            TrmServiceHolder.getTrmService()?.onAppClosed(this)
                        }
                        finish()
                    }
        }
    }
}
