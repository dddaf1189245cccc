/*
 * Acts as a one-argument function that switches on kind. Kind 0 runs the payload function in the
 * given execution scope. Kind 1 publishes a live-map flag to a MediatorLiveData. Any other kind
 * adds one lazy list item per element of the payload list.
 */
package talnolor

import androidx.lifecycle.MediatorLiveData
import androidx.compose.foundation.lazy.LazyListScope
import de.talnolor.maps.data.MapConfiguration

class DispatchFunction(private val kind: Int, private val payload: Any) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val target = this.payload
        return when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (value as ExecutionScope).execute(target as (Any?) -> Any?)
            }
            1 -> {
                // The flag is true only when a live map configuration exists, its button is on,
                // and the connection and journey filters are not both set.
                val liveMap = (value as MapConfiguration).liveMapConfiguration
                (target as MediatorLiveData<Any?>).value = liveMap != null && !(!liveMap.livemapButton || (liveMap.connectionFilter && liveMap.journeyFilter))
                Unit
            }
            else -> {
                val keyFunction = KeyFunction(1)
                val list = target as ArrayList<*>
                val size = list.size
                (value as LazyListScope).items(
                        size,
                        IndexedItemKey(keyFunction, list),
                        IndexedItemContentType(DefaultItemContentType.INSTANCE, list),
                        ComposableContent(-632812321, IndexedItemContent(list), true)
                )
                Unit
            }
        }
    }
}
