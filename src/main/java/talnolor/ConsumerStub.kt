/*
 * A Consumer of Unit whose accept does nothing.
 */
package talnolor

import java.util.function.Consumer

class ConsumerStub : Consumer<Unit> {
    override fun accept(t: Unit) {
        return  Unit
    }
}
