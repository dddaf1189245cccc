/*
 * Converts bodies in two cases only: UTF-8 input decoded into a DecodedSequence, and a Flow
 * encoded as a UTF-8 JSON array written element by element. Every other charset or type makes
 * decode and encode return null.
 */
package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.nio.charset.Charset
import java.util.LinkedHashMap

/**
 * A body converter that writes [Flow] values as JSON arrays and decodes UTF-8 input into sequences.
 */
class StreamingBodyDecoder(val format: Json) : BodyConverter {
    /** Array delimiter bytes, cached per charset. */
    val cache = LinkedHashMap<Charset, ArraySymbols>()

    override suspend fun decode(
        charset: Charset,
        typeInfo: TypeInfo,
        channel: ChannelPort): Any? {

        // will support only sequences and UTF_8
        if (charset == Charsets.UTF_8 && typeInfo.type == DecodedSequence::class) {
            // Decoding runs on the IO dispatcher. Any failure is rethrown as
            // ContentConvertException, with the original as its cause.
            try {
                return withContext(Dispatchers.IO) {
                    decodeSequence(channel, typeInfo, format)
                }
            } catch (e: Throwable) {
                throw ContentConvertException("Illegal input: ${e.message}", e)
            }
        }
        return null
    }

    override fun encode(contentType: ContentType, charset: Charset, typeInfo: TypeInfo, value: Any?): WriterContent? {
        if (charset == Charsets.UTF_8 && typeInfo.type == Flow::class) {
            // The element serializer comes from the Flow's type argument. For example, Flow<Item>
            // looks up Item's serializer in the module of format.
            val elementTypeInfo = argumentTypeInfo(typeInfo)
            val serializer = serializerFor(format.module, elementTypeInfo)
            // Nothing is written until the returned content's writer block runs, and that block
            // streams the flow.
            return WriterContent(
                { writeFlow(value as Flow<*>, serializer, charset, this) },
                withCharset(contentType, charset)
            )
        }
        return null
    }

    /**
     * Writes the elements of [flow] to [channel] as a JSON array.
     */
    suspend fun writeFlow(
        flow: Flow<*>,
        serializer: ValueSerializer,
        charset: Charset,
        channel: WriteChannel
    ) {
        // The delimiters for each charset are built once and then reused from cache.
        val symbols = cache.getOrPut(charset) { ArraySymbols(charset) }
        val begin = symbols.begin
        // The opening bytes go out before collection and the closing bytes after it, so the array
        // is closed only if collect returns normally.
        channel.writeFully(begin, begin.size)
        flow.collect(FlowElementWriter(channel, symbols, this, serializer, charset))
        val end = symbols.end
        channel.writeFully(end, end.size)
    }
}
