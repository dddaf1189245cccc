/*
 * Calls requestLayout(false) on an attached owner and leaves a detached owner untouched.
 */
package talnolor

object DismissIfVisibleLambda : (AndroidOwner) -> Unit {
    override fun invoke(owner: AndroidOwner) {
        if (owner.isAttached()) {
            owner.requestLayout(false)
        }
    }
}
