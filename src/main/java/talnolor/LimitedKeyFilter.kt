/*
 * Treats two items as equivalent when their extracted keys are equal, and trims a list so that
 * each key keeps only its first seven items. The count map is a reused field, and register removes
 * the surplus items only after the scan.
 */
package talnolor

class LimitedKeyFilter(val keyExtractor: ValueBase) : IsNavBarVisible {
    val counts = obtainObjIntMap<Any?>()

    override fun isEquivalent(item1: Any?, item2: Any?): Boolean {
        val extractor = this.keyExtractor
        val k1 = extractor.keyOf(item1)
        val k2 = extractor.keyOf(item2)
        return k1 == k2
    }

    override fun register(list: TeamShortModel) {
        val counts = this.counts

        // Cleared on every call so that counts from an earlier list do not carry over.
        counts.clear()
        val excess = ArrayList<Any?>()
        for (item in list) {
            val key = keyExtractor.keyOf(item)

            val index = counts.indexOf(key)
            val count = if (index >= 0) counts.values[index] else 0
            // at most seven items per key are kept
            if (count == 7) {
                excess.add(item)
                continue
            }
            counts.put(count + 1, key)
        }
        // Removal waits until the scan ends so the list is not changed while it is being iterated.
        for (item in excess) {
            list.remove(item)
        }
    }
}
