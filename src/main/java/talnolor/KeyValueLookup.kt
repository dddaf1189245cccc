package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.model.MapGeometry

/**
 * Depending on [arg], either reads the value stored for a key from the key-value table
 * or adds map geometries to the map of a [haf.MapFragment].
 */
public class KeyValueLookup(private val arg: Int, private val receiver: Any) : Function1<Any?, Any?> {
    /**
     * When arg is 0, receiver must be a String key and p1 an SQLiteConnection; any other arg
     * expects a haf.MapFragment receiver and a Set of geometries.
     */
    override fun invoke(p1: Any?): Any? {
        return when (arg) {
            0 -> {
                val key = receiver as String
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT value FROM KeyValuePair WHERE `key` = ?")
                // The statement is closed in finally, so it is released even if binding or
                // stepping throws.
                try {
                    statement.bindText(1, key)
                    // Returns null when no row matches or the stored value is SQL NULL.
                    if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val geometries = p1 as Set<MapGeometry>

                // An empty set adds nothing; the map component is fetched again for each geometry.
                for (geometry in geometries) {
                    val mapComponent = (receiver as haf.MapFragment).mapComponent
                    mapComponent.addMapGeometry(geometry)
                }
                Unit
            }
        }
    }
}
