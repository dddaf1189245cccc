/*
 * Shows an error dialog for the given failure in the owner's context.
 */
package talnolor

class ResubmitMailErrorCoroutine(val owner: ResubmitMailAction, val error: Throwable) {
  fun show(): Any? {
    return Dialogs.errorDialog(owner.context, error).show()
  }
}
