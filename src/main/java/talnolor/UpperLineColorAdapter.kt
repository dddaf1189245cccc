/*
 * Passes each observed Int to a PerlRenderer as its upper line color. equals and hashCode use a
 * function reference to setUpperLineColor bound to the wrapped view, so two adapters that wrap the
 * same view are equal.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class UpperLineColorAdapter(val view: PerlRenderer) : ValueObserver<Int>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * A new reference is built on every call, so equality depends on references being compared by
     * receiver, owner and method signature rather than by identity.
     */
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(1, view, PerlRenderer::class.java, "setUpperLineColor",
            "setUpperLineColor(I)V", 0)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * The value goes to the upper line color. Setting gradientY to -1 resets it on every change.
     */
    override fun onChanged(p0: Int) {
        view.setUpperLineColor(p0)
        view.gradientY = -1
    }
}
