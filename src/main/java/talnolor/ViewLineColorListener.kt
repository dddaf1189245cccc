/*
 * Forwards each observed Int to the held PerlRenderer as its lower line color.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.ui.view.perl.PerlRenderer

class ViewLineColorListener(perlRenderer: PerlRenderer) : Observer<Int> {
    
    val component: PerlRenderer = perlRenderer
    
    override fun onChanged(value: Int) {
        this.component.setLowerLineColor(value)
    }
}
