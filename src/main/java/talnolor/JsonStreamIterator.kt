/*
 * Yields values decoded one after another from a shared lexer, building a fresh object-mode
 * decoder for each value, until the lexer reports the end of the input.
 */
package talnolor

class JsonStreamIterator<T>(
    private val json: Json,
    private val lexer: AbstractJsonLexer,
    private val deserializer: DeserializationStrategy<T>
) : Iterator<T> {
    override fun hasNext(): Boolean {
        // Token 10 marks the end of the input
        return lexer.peekNextToken() != 10.toByte()
    }

    override fun next(): T {
        return StreamingJsonDecoder(json, WriteMode.OBJ, lexer, deserializer.descriptor, null)
            .decodeSerializableValue(deserializer)
    }
}
