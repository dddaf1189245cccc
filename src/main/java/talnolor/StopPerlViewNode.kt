package talnolor

import de.talnolor.ui.view.perl.PerlView
import de.talnolor.ui.view.perl.PerlViewNode

/**
 * The perl node of one stop in the journey details' stop list. Its marker is major at the
 * journey's ends ([terminal]) and minor between them; in single colour mode the line below the
 * stop and the marker take the colour of the line above it.
 */
class StopPerlViewNode(private val terminal: Boolean) : PerlViewNode() {

    override fun update() {
        markerStyleState.value = if (terminal) PerlView.MarkerStyle.MAJOR else PerlView.MarkerStyle.MINOR
        if (singleColorMode) {
            val color = firstValue.value
            secondValue.value = color
            thirdValue.value = color
        }
    }
}
