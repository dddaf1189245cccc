package talnolor

import kotlin.Unit

/** A one-off action of the settings screen that its fragment carries out. */
sealed class SettingsEvent {
    /** Shows [data] as the message of a dialog. */
    data class Dialog(val data: String) : SettingsEvent()

    /** Shows [data] in a snackbar. */
    data class Snackbar(val data: String) : SettingsEvent()

    /** Shows [data] in a snackbar whose action button, labelled [actionLabel], runs [action]. */
    data class SnackbarWithAction(val data: String, val actionLabel: String, val action: () -> Unit) : SettingsEvent()

    /** Shows [data] in a toast. */
    data class ToastEvent(val data: String) : SettingsEvent()
}
