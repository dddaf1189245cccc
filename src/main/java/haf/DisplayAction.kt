/*
 * Wraps a display request as a no-argument function; each invoke forwards the stored click
 * handler, config and layout direction to the target's display.
 */
package haf

class DisplayAction(val target: DisplayController, val onClick: () -> Unit, val config: DisplayConfig, val layoutDirection: ContentDirection) : () -> Unit {

    override fun invoke() {
        target.display(onClick, config, layoutDirection)
    }

}
