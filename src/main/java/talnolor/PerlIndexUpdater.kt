/*
 * Sends each index to the renderer as its mid value, then sets its gradient Y to -1.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlRenderer

public class PerlIndexUpdater(private val receiver: PerlRenderer) : UnaryFunction<Int, Unit>  {

    public override operator fun invoke(value: Int) {
        this.receiver.setMidValue(value)
        this.receiver.setGradientY(-1)
    }
}
