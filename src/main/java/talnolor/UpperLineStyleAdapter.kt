/*
 * Forwards each observed value to the renderer's setUpperLineStyle as a LineStyle. Equality and
 * hashing go through a function reference to that method, bound to the view, so two adapters for
 * the same view compare equal.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class UpperLineStyleAdapter(val view: PerlRenderer) :
    ValueObserver, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() {
            return FunctionReferenceImpl(
               1,
                view,
                PerlRenderer::class.java,
                "setUpperLineStyle",
                "setUpperLineStyle(Lde/talnolor/model/LineStyle;)V",
                0
            )
        }

    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        // A null or non-LineStyle value makes this cast throw.
        view.setUpperLineStyle(value as LineStyle)
    }
}
