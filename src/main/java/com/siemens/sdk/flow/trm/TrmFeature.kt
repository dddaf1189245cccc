/*
 * Maps each TRM feature to a preferences key and a boolean resource that gives its default. A
 * master flag, "trmEnabled" in "MyFlowPrefs", gates every feature. While it is off, setStatus
 * refuses to write and isEnabled reports false whatever is stored. A feature's state is its stored
 * value if present, otherwise its resource default, and the master flag falls back to
 * R.bool.setting_trm_enabled the same way.
 */
package com.siemens.sdk.flow.trm

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.annotation.BoolRes
import com.siemens.sdk.flow.R

/**
 * property is the preferences key that holds the feature's state, and resId is the boolean
 * resource used when that key is not set.
 */
enum class TrmFeature(val property: String, @field:BoolRes @param:BoolRes val resId: Int) {
    EVENT_TRACKING("isEventTracking", R.bool.setting_trm_is_event_tracking),
    LOYALTY("setting_trm_loyalty_switch", R.bool.setting_trm_loyalty_switch),
    POI("setting_trm_poi_switch", R.bool.setting_trm_poi_switch),
    PUSH_NOTIFICATIONS("setting_trm_push_enabled", R.bool.setting_trm_push_enabled),
    CHAT("setting_trm_chat_enabled", R.bool.setting_trm_chat_enabled);

    companion object {
        // region TAGS
        private const val TAG = "TrmFeature"
        // endregion

        // region SHARED_PREFERENCES
        private fun getSharedPreferences(context: Context): SharedPreferences {
            // Every method reads and writes this one private file, so all the flags share one
            // store.
            return context.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
        }
        // endregion

        // region FEATURE_STATE
        fun setTrmEnabled(ctx: Context, status: Boolean) {
            Log.i(TAG, "TRM enabled status is set to $status.")
            getSharedPreferences(ctx).edit().putBoolean("trmEnabled", status).apply()
        }

        /**
         * Returns whether the value was written. For example, with TRM off, setStatus(ctx, CHAT,
         * true) returns false and leaves the stored CHAT value untouched.
         */
        fun setStatus(ctx: Context, feature: TrmFeature, status: Boolean): Boolean {
            if (!isTrmEnabled(ctx)) {
                Log.i(TAG, "TRM is currently disabled. $feature status can`t be changed.")
                return false
            }
            val property = feature.property
            Log.i(TAG, "$feature status changed to $status.")
            getSharedPreferences(ctx).edit().putBoolean(property, status).apply()
            return true
        }

        fun isTrmEnabled(ctx: Context): Boolean {
            val defaultValue =
                ctx.resources.getBoolean(R.bool.setting_trm_enabled)
            // Until setTrmEnabled has stored a value, the resource default decides.
            return getSharedPreferences(ctx).getBoolean("trmEnabled", defaultValue)
        }

        fun isEnabled(ctx: Context, feature: TrmFeature): Boolean {
            if (!isTrmEnabled(ctx)) {
                Log.i(TAG, "TRM is currently disabled. $feature is inactive.")
                return false
            }
            val property = feature.property
            // The default is used only when the feature's key has never been written.
            val defaultValue = ctx.resources.getBoolean(feature.resId)
            val status = getSharedPreferences(ctx).getBoolean(property, defaultValue)
            Log.i(TAG, "$feature status is currently $status.")
            return status
        }
        // endregion
    }
}
