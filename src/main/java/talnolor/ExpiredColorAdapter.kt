/*
 * Forwards each observed Int to a PerlRenderer as its gradient start color. Two adapters compare
 * equal when their function delegates, built from their renderers, compare equal.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class ExpiredColorAdapter(val view: PerlRenderer) : ValueObserver<Int>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Only another observer that is also a FunctionAdapter can match; anything else, including
        // null, gives false.
        if (other is ValueObserver<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    // Identifies this observer by the referenced setter, so equal references compare equal
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(1, view, PerlRenderer::class.java, "setExpiredColor", "setExpiredColor(I)V",
                0)
    }

    /**
     * Hashes the same delegate that equals compares, so equal adapters share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Int) {
        view.gradientStartColor = value
        view.gradientY = -1
    }
}
