/*
 * Provides a SemanticsScope callback that does nothing, shared through one instance built with
 * arity 1.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class EmptyActionLambda(arity: Int) : Lambda<Unit>(arity), Function1<SemanticsScope, Unit> {

    override fun invoke(semanticsScope: SemanticsScope) {
        // Intentionally blank
    }

    companion object {
        @JvmField
        val instance = EmptyActionLambda(1)
    }
}
