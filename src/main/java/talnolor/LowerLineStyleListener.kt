/*
 * Copies each observed LineStyle value onto the renderer's lowerLineStyle property.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer

class LowerLineStyleListener(val view: PerlRenderer) : ValueObserver<LineStyle> {

    override fun onChanged(value: LineStyle) {
        view.lowerLineStyle = value;
    }
}
