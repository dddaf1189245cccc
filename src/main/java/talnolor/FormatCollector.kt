/*
 * Flattens formats into a list of elementary ones. A concatenated format adds its parts in order,
 * and any other kind is dropped.
 */
package talnolor

internal class FormatCollector<T : Any> {

    val formatters = mutableListOf<ElementaryFormat<in T>>()

    fun add(format: DualSourceProvider<in T>) {
        when (format) {
            is ElementaryFormat -> formatters.add(format)
            is ConcatenatedFormat -> format.formats.forEach { formatters.add(it) }
        }
    }
}
