package talnolor

fun <T> encodeToJsonElement(
        json: JsonFormat,
        value: T, serializer: EncodingStrategy<in T>
): SerializableOption {
    // The writer hands back the finished element through its callback, so result is set only once
    // encoding completes.
    lateinit var result: SerializableOption
    JsonTreeWriter(json) { result = it }.encode(serializer, value)
    return result
}
