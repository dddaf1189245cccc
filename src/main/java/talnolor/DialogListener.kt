package talnolor

/**
 * Hears the shop library's requests to show or close its messages while a shop screen is in front
 * (registered with LibraryInternal.registerDialogListener).
 */
interface DialogListener {
    fun onDismissDialog()

    fun onErrorMessage(message: String?)

    fun onWarningMessage(message: String?)

    fun onInfoMessage(message: String?)
}
