/*
 * Flattens each emitted list of map groups into one list of all their maps, in group order, and
 * passes it downstream. A null input is forwarded as null, not as an empty list.
 */
package talnolor

import de.talnolor.model.NetworkMap
import de.talnolor.model.NetworkMapGroup
import java.util.ArrayList

class CollectionFlatEmitter<T>(val downstream: FlowCollector<List<NetworkMap>?>) :
    FlowCollector<List<NetworkMapGroup>?> {

    override suspend fun emit(value: List<NetworkMapGroup>?) {

        val iterable = value
        val list: ArrayList<NetworkMap>?
        if (iterable != null) {
            list = ArrayList()
            for (group in iterable) {
                MutableCollectionHelpers.addAll(list, group.getMaps())
            }
        } else {
            list = null
        }
        downstream.emit(list)
    }
}
