/*
 * Calls the given function with the string "IndexedData" and returns Unit.
 */
package talnolor

import kotlin.Unit

class IndexedDataEmitter : UnaryFunction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val emit = value as UnaryFunction<Any?, Any?>
        emit.invoke("IndexedData")
        return Unit
    }
}
