/*
 * No-argument callback that dismisses the held dialog model and reports true.
 */
package talnolor

class DismissAction4(private val model: MessageDialogModel) : NoArgFunction {
    override fun invoke(): Any? {
        model.dismiss()
        return true
    }
}
