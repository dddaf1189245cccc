package de.talnolor.tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import talnolor.Preferences

/**
 * The user's consent to usage tracking, kept in the preferences. It is given in the tracking
 * opt-in dialog; Webbug builds its trackers only while it is given.
 */
class TrackingConsent private constructor() {

    var isEnabled: Boolean
        get() = Preferences.getMap(STORE)[KEY_ENABLED] == "true"
        set(value) {
            Preferences.getMap(STORE).put(KEY_ENABLED, value.toString())
            enabledState.value = value
        }

    private val enabledState by lazy { MutableStateFlow(isEnabled) }

    /** The consent now, then each consent that is set. */
    val isEnabledFlow: StateFlow<Boolean>
        get() = enabledState

    companion object {
        private const val STORE = "TRACKING_CONSENT_STORAGE"
        private const val KEY_ENABLED = "TRACKING_ENABLED"

        @JvmStatic
        val instance = TrackingConsent()
    }
}
