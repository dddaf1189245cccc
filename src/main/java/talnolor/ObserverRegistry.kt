/*
 * Tracks observed objects per scope and observer entries per observed object. Unregistering a
 * scope removes its entry in scopes first, then strips that scope's entries from each observed
 * object it listed.
 */
package talnolor

internal class ObserverRegistry {
    private val observers = MultiValueMaps.create()
    private val scopes = MultiValueMaps.create()

    fun unregister(lifecycleOwner: ObservationScope) {
        // Drop the values held for this scope, then every observer entry that points back to it.
        val nowInUse = scopes.remove(lifecycleOwner) ?: return

        // A scope with several objects holds a ValueList, which is walked by index up to its size;
        // a single object is held bare.
        if (nowInUse is ValueList) {
            val entryIt = (nowInUse as MutableValueList).content
            var i = 0
            val bCount = nowInUse.size

            while (i < bCount) {
                val entry = entryIt[i]
                MultiValueMaps.removeValueIf(observers, entry as ObservedObject) { (it as ObserverEntry).scope == lifecycleOwner }
                i++
            }
        } else {
            MultiValueMaps.removeValueIf(observers, nowInUse as ObservedObject) { (it as ObserverEntry).scope == lifecycleOwner }
        }

    }
}
