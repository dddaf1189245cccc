package talnolor

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlin.Unit

/**
 * The optional motion module, as the app reaches it: MotionConnectorLoader finds its
 * implementation by name, and MotionSettings passes the app's calls on to it.
 */
interface MotionConnector {

    /** Whether the module is switched on, as it changes. */
    fun enabledFlow(): Flow<Boolean>

    /** Sets the module up; it reports its events to [trackEvent] by name and parameters. */
    fun initialize(
        context: Context,
        configuration: MotionOptions,
        trackEvent: (String, Map<String, String>) -> Unit
    )

    /** Switches the module on or off for [activity]; returns the state it ends in. */
    suspend fun setActive(enabled: Boolean, activity: ComposeBaseActivity): Boolean
}
