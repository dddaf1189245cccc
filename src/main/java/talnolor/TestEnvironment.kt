/*
 * Holds a hook only when the lowercased build fingerprint equals "robolectric"; its handle ignores
 * every event. Otherwise ENVIRONMENT is null.
 */
package talnolor

import android.os.Build

import java.util.Locale

object TestEnvironment {
    val ENVIRONMENT: TestEnvironmentHook? = if (((Build.FINGERPRINT.lowercase(
            Locale.ROOT
        ) == "robolectric"))
    ) object : BaseTestEnvironmentHook() {
        override fun handle(event: HookEvent.Payload) {
        }
    } else null
}
