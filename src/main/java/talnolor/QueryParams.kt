/*
 * Converts parameter sets between encoded and decoded form. One function appends every name and
 * value URL-encoded to this builder; the other decodes them into a new builder and wraps the
 * result.
 */
package talnolor

fun QueryParametersBuilder.appendEncodedParameters(params: ValuesSource) {
    for (name in params.names()) {
        val values = params.getAll(name) ?: emptyList()
        appendAll(name.encodeUrlComponent(false), values.map { it.encodeUrlComponent(true) })
    }
}

fun decodeParameters(parameters: ParametersSource): ParametersWrapper {
    val builder: ValuesBuilder = QueryParametersBuilder()
    for (name in parameters.names()) {
        val values = parameters.getAll(name) ?: emptyList()
        // Values treat '+' as a space, as in form data, while names use the default decoding.
        builder.appendAll(name.decodeUrlComponent(), values.map { it.decodeUrlComponent(plusIsSpace = true) })
    }
    return UnlockCardScope(builder.values, true)
}
