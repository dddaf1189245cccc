/*
 * Wraps a dialog so that invoking the function with no arguments dismisses that dialog.
 */
package talnolor

internal class DismissLambda(val dialog: DismissableDialog) : NoArgFunction<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
