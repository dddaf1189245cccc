/*
 * Adapts a Ktor ParametersBuilder to the StringValuesBuilder interface so callers work with plain
 * text. Names and values are URL-encoded on the way in and decoded on the way out. Values are
 * encoded with spaces as '+' and decoded with plus-as-space, so the two directions match.
 */
package talnolor

import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValuesBuilder

class ParametersBuilderAdapter(private val delegate: ParametersBuilder) : StringValuesBuilder {
    override fun appendAll(name: String, values: Iterable<String>) {
        delegate.appendAll(name.encodeURLParameter(), values.map {
            it.encodeURLParameter(true)
        })
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> = decodeParameters(delegate).entries()

    /**
     * The name is encoded the same way append encodes it, so a lookup finds the key that append
     * stored.
     */
    override fun getAll(name: String): List<String>? =
        delegate.getAll(name.encodeURLParameter())?.map { it.decodeURLQueryComponent(plusIsSpace = true) }

    override fun append(name: String, value: String) = delegate.append(name.encodeURLParameter(), value.encodeURLParameter(true))

    /**
     * Names are decoded without plus-as-space because they were encoded without the space-to-plus
     * option.
     */
    override fun names(): Set<String> = delegate.names().map { it.decodeURLQueryComponent() }.toSet()
}
