/*
 * Accepts a Unit and only reads AboActivity.DEFAULT_INDEX into a local.
 */
package talnolor

import de.talnolor.dbabo.AboActivity
import java.util.function.Consumer

class NoOpConsumer : Consumer<Unit> {
    public override fun accept(it: Unit) {
        val defaultInstance = AboActivity.DEFAULT_INDEX
    }
}
