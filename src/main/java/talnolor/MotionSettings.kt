/*
 * Singleton that forwards to an optionally loaded motion connector and falls back to inert
 * defaults. isAvailable and enabledFlow read the lazy implementation while the object initializes,
 * so loading happens on first access.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.Unit

object MotionSettings : MotionConnector {

    private val implementation: MotionConnector? by lazy { MotionConnectorLoader().invoke() }

    val isAvailable: Boolean = implementation != null

    /**
     * With no implementation, this is a flow that stays false.
     */
    val enabledFlow: Flow<Boolean> = implementation?.enabledFlow() ?: MutableStateFlow(false)

    override fun enabledFlow(): Flow<Boolean> = enabledFlow

    override fun initialize(context: Context, configuration: MotionOptions,
                            trackEvent: (String, Map<String, String>) -> Unit) {
        implementation?.initialize(context, configuration, trackEvent)
    }

    override suspend fun setActive(enabled: Boolean, activity: ComposeBaseActivity): Boolean {
        // With no implementation, this returns false and writes no preference.
        val actual = implementation?.setActive(enabled, activity) ?: return false
        // Stores the result the implementation returned, not the requested value; apply writes
        // asynchronously.
        activity.getSharedPreferences("haf-motion", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("active", actual)
            .apply()
        return actual
    }
}
