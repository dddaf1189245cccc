/*
 * A two-argument function whose kind, fixed at construction, picks its work: kind 0 yields a
 * Boolean, and every other kind builds a value from a class and its type arguments.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.model.Location

class KindedFunction(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // True when the location exists and isMainFavorable() holds, or when any history
                // item is given, so a null location with a history item gives true.
                val location = first as Location?
                val historyItem = second as HistoryItem?
                (location != null && location.isMainFavorable() || historyItem != null)
            }
            else -> {
                // Builds a serializer for the class from the serializers of its type arguments.
                val clazz = first as j09<*>
                val types = second as List<Any?>
                val serializers = yaf.f(dbf.a, types, true)!!
                yaf.a(clazz, serializers, waf(types))
            }
        }
    }
}
