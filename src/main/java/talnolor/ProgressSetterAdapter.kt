/*
 * Passes each changed value to the renderer's setProgress as an Int. Equality and hash come from
 * the bound reference view::setProgress, so adapters over the same view match.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer
import kotlin.jvm.internal.FunctionAdapter

internal class ProgressSetterAdapter(private val view: PerlRenderer) :
    ValueObserver,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        // The value must be a Number. toInt truncates, so 42.9 gives 42.
        val progress = (value as Number).toInt()
        view.setProgress(progress)
    }

    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = view::setProgress

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
