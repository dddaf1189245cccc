/*
 * Picks its behaviour from kind: 0 formats a map entry as key=value, and any other kind runs the
 * receiver lambda and returns Unit.
 */
package talnolor

class EntryStringFunction(
    private val kind: Int, private val receiver: Any?
) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (kind) {
        0 -> {
            val entry = p as Map.Entry<*, *>
            // When a key or value is the map itself, it prints as "(this Map)" instead of the
            // map's own text.
            val other = receiver as AbstractMap<*, *>
            "" + (if (entry.key === other) "(this Map)" else entry.key) + '=' +
                    if (entry.value === other) "(this Map)" else entry.value
        }
        else -> {
            val exception = p as Throwable
            (receiver as () -> Any?).invoke()
            Unit
        }
    }
}
