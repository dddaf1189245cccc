/*
 * Selects by kind: kind 0 casts the input to MapData and returns it, and any other kind returns
 * whether the Event's peeked value is RssUpdateState.Idle or Loading.
 */
package talnolor

import de.talnolor.data.rss.RssUpdateState
import de.talnolor.maps.data.MapData
import de.talnolor.utils.livedata.Event

class MapAndRssSelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val mapData = p1 as MapData
                mapData
            }
            else -> {
                val event = p1 as Event<*>
                java.lang.Boolean.valueOf(event.peek() is RssUpdateState.Idle || event.peek() is RssUpdateState.Loading)
            }
        }
    }
}
