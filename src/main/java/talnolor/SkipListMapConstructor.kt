/*
 * Gson object constructor that returns a fresh empty ConcurrentSkipListMap on each call; as a
 * condition it accepts every DeepLinkHandler.
 */
package talnolor

import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.ConcurrentSkipListMap

class SkipListMapConstructor : ObjectConstructor<Any>, Condition<DeepLinkHandler> {
    override fun apply(item: DeepLinkHandler): Boolean {
        return true
    }

    override fun construct(): Any = ConcurrentSkipListMap<Any?, Any?>()
}
