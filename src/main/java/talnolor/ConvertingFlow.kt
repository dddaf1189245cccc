/*
 * Wraps a ConverterFlow as a Flow of RequestBody; collecting it collects the source through a
 * ConvertingCollector that encodes each converter.
 */
package talnolor

import java.nio.charset.Charset

class ConvertingFlow(
    val source: ConverterFlow,
    val serializer: SerializationContext,
    val charset: Charset,
    val typeInfo: TypeInfo,
    val value: Any?
) : Flow<RequestBody> {
    override suspend fun collect(collector: FlowCollector2<RequestBody>) {
        source.collect(ConvertingCollector(collector, serializer, charset, typeInfo, value))
    }
}
