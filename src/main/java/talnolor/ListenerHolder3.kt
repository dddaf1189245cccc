/*
 * Provides a shared no-op GeoEvent2 callback through a static field.
 */
package talnolor

class ListenerHolder3 {
    companion object {
            @JvmField
            val DEFAULT_CALLBACK: (GeoEvent2) -> Unit = {}
    }
}
