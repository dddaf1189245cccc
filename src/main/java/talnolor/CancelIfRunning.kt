/*
 * A single shared function object that switches a running owner off and leaves an idle owner
 * untouched.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public object CancelIfRunning : Lambda<Unit>(1), (FocusNodeOwner) -> Unit {
    override fun invoke(owner: FocusNodeOwner) {
        if (owner.isRunning()) {
            owner.setRunning(false)
        }
    }
}
