/*
 * Loads the stored AppVariant under a fixed key and returns its base URL, or null when the load
 * yields null.
 */
package talnolor

import android.content.Context

internal class ForcedBaseUrlCoroutine constructor(
    private val context: Context
) {
    suspend fun invokeSuspend(): String? {
        return PushTokenProvider.load<AppVariant>(
            context,
            "de.talnolor.SELECTED_VARIANT"
        )?.baseUrl()
    }
}
