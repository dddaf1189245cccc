/*
 * Hands the fixed string "IndexedData" to the emit callback it receives.
 */
package talnolor

import kotlin.Unit

class IndexedDataEmitter2 : Function1<Function1<Any, Unit>, Unit> {
    override fun invoke(emit: Function1<Any, Unit>) {
        emit("IndexedData")
    }
}
