package talnolor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Monitors state of available storage
 */
internal class StorageStateFlow(context: Context?, scope: BroadcastFlowScope) : BroadcastStateFlow(context, scope) {
    /**
     * Get available storage state
     *
     * @return True if no storage state is reported or storage is reported as OK
     */
    override fun currentValue(): Any {
        // Passing a null receiver only reads the last sticky storage broadcast; nothing is
        // registered.
        val tmp =
            context.registerReceiver(null, createIntentFilter())
        // With no sticky storage broadcast yet, storage is reported as OK.
        val action = tmp?.action ?: return true
        // An action that is neither OK nor LOW maps to null, which is reported here as false.
        return isStorageOk(action) == true
    }

    /**
     * Create intent filter for required actions
     *
     * @return Intent filter instance
     */
    override fun createIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK)
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
        return filter
    }

    /**
     * Entry point for processing of all updates
     *
     * @param intent Any update
     */
    override fun onBroadcast(intent: Intent) {
        if (intent.action != null) {
            DebugLogger.getInstance()
            val state = isStorageOk(intent.action)
            // Actions other than OK and LOW map to null and leave the current value unchanged.
            if (state != null) {
                updateValue(state)
            }
        }
    }

    /**
     * Check for storage state
     *
     * @param action Android intent action
     * @return True for the OK action, false for the low action, null for any other action
     */
    private fun isStorageOk(action: String?): Boolean? {
        var good: Boolean? = null
        when (action) {
            Intent.ACTION_DEVICE_STORAGE_OK -> good = true
            Intent.ACTION_DEVICE_STORAGE_LOW -> good = false
        }
        return good
    }
}
