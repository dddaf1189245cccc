/*
 * Dismisses the given dialog and always returns true to the caller.
 */
package talnolor

internal class DismissDialogAction(
    private val dialog: DismissableDialog,
) : () -> Boolean {
    override fun invoke(): Boolean {
        dialog.dismiss()
        return true
    }
}
