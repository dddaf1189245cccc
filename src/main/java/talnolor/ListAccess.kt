package talnolor

/** Returns the element at the given [index], or null if the list or [index] is null or out of range. */
fun <T> List<T>?.getOrNull(index: Int?): T? {
    return if (this == null || index == null || index < 0 || index >= size) null else this[index]
}

/** Returns the element at the given [index] or throws a [ConfigParseException] if not found. */
fun <T> List<T>.getOrThrow(index: Int?): T {
    // Any miss, including a null or negative index, becomes a ConfigParseException that names the
    // requested index.
    return getOrNull(index) ?: throw ConfigParseException("List item at index $index not found.", null)
}
