/*
 * Copies every entry of builder into this receiver, key by key, via appendAll.
 */
package talnolor

public fun HeaderValuesBuilder.copyHeaders(builder: HeaderValuesBuilder) {
    builder.entries().forEach {
        appendAll(it.key, it.value)
    }
}
