/*
 * Filters each emitted list of map groups down to maps that have no entries and a non-empty URL.
 * Only groups left with at least one such map are kept, each copied with just those maps, and the
 * rebuilt list is emitted downstream. A null input is treated as empty, so downstream always
 * receives a list.
 */
package talnolor

import de.talnolor.model.NetworkMap
import de.talnolor.model.NetworkMapGroup
import java.util.ArrayList

class FilteredEmitter<T>(val downstream: FlowCollector<List<NetworkMapGroup>>) :
    FlowCollector<List<NetworkMapGroup>?> {

    override suspend fun emit(value: List<NetworkMapGroup>?) {
        val list = value
        val builder = CollectionHelpers.createListBuilder()
        for (group in list ?: EmptyList) {
            val maps = group.getMaps()
            val matching = ArrayList<Any?>()
            for (entry in maps) {
                val map = entry as NetworkMap
                if (map.getEntries().isEmpty()) {
                    val url: String? = map.getUrl()
                    if (url != null) {
                        if (url.length != 0) {
                            matching.add(entry)
                        }
                    }
                }
            }
            if (!matching.isEmpty()) {
                builder.add(NetworkMapGroup.withMaps(group, matching))
            }
        }
        val result = CollectionHelpers.build(builder)
        downstream.emit(result)
    }
}
