/*
 * Turns each BodyConverter it receives into a RequestBody by encoding the stored value, then
 * forwards that body downstream.
 */
package talnolor

import java.nio.charset.Charset

class ConvertingCollector(
    val collector: FlowCollector2<RequestBody>,
    val serializer: SerializationContext,
    val charset: Charset,
    val typeInfo: TypeInfo,
    val value: Any?
) : FlowCollector2<BodyConverter> {
    override suspend fun emit(value: BodyConverter) = collector.emit(value.encode(
        serializer,
        charset,
        typeInfo,
        this.value
    ))
}
