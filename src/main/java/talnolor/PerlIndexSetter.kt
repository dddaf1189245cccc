/*
 * Sets the renderer's minValue to the given value and sets its gradientY to -1.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer

internal class PerlIndexSetter(
    private val renderer: PerlRenderer,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        renderer.minValue = value
        renderer.gradientY = -1
    }
}
