/*
 * Collector that stores the first emitted value into result, then throws CaptureException to end
 * collection.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ObjectRefCollector(
    val result: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        throw CaptureException(this)
    }
}
