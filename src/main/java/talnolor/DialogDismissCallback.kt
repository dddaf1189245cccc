/*
 * Dismisses the dialog held in a shared reference when invoked, whatever the throwable; a null
 * reference is skipped.
 */
package talnolor

import kotlin.jvm.internal.Ref

internal class DialogDismissCallback(
    private val dialogRef: Ref.ObjectRef<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        val dialog = dialogRef.element as androidx.appcompat.app.d?
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
