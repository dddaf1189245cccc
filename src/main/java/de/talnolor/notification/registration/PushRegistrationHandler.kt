/*
 * Stores and reads the push registration id and user id in a private shared-preferences file. When
 * a new id arrives, it saves the id and hands it to the TrmServiceHolder instance on a background
 * task. Callers use the single lazily created instance held by the companion.
 */
package de.talnolor.notification.registration

import android.content.Context
import de.talnolor.utils.concurrency.ControlledRunner
import talnolor.TrmServiceHolder
import talnolor.launchBackgroundTask

class PushRegistrationHandler {
    val runner = ControlledRunner<Unit>()

    fun getRegistrationId(context: Context): String {
        // Returns an empty string when nothing has been stored yet; the same holds for the user id
        // below.
        return context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).getString("dm_registration", "")!!
    }

    fun getUserId(context: Context): String {
        return context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).getString("dm_user_id", "")!!
    }

    fun saveRegistrationId(context: Context, registrationId: String) {
        // Every new id resets registered_on_server to false before the id itself is written; both
        // edits are applied asynchronously.
        context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit().putBoolean("registered_on_server", false).apply()
        context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit().putString("dm_registration", registrationId).apply()
    }

    fun setRegistrationId(context: Context, registrationId: String) {
        // Saving and forwarding run off the calling thread. If TrmServiceHolder has no instance,
        // the id is still saved but not forwarded.
        launchBackgroundTask {
            saveRegistrationId(context, registrationId)
            TrmServiceHolder.getInstance()?.onNewFirebaseToken(context, registrationId)
        }
    }

    companion object {
        @JvmStatic
        val instance: PushRegistrationHandler by lazy { createInstance() }

        private fun createInstance() = PushRegistrationHandler()
    }
}
