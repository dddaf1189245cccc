/*
 * Dispatches on own: 0 deletes the KeyValuePair rows whose scope equals name over the given SQLite
 * connection, 1 removes each MapData in a set from a map fragment, and any other code sets a
 * station-table filter's product mask from a boolean. The name and argument are cast per branch,
 * so a mismatched pair throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.maps.data.MapData
import de.talnolor.model.BitFlags
import haf.MapFragment as MapScreenFragment

class ActionHandler4(
    private val own: Int,
    val name: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(own) {
            0 -> {
                var name = name as String
                var p1 = p1 as SQLiteConnection

                val statement = p1.prepare("DELETE FROM KeyValuePair WHERE scope = ?")
                try {
                    statement.bindText(1, name)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val name = name as MapScreenFragment
                val p = p1 as Set<MapData>
                p.forEach {
                    name.mapComponent.removeMapData(it)
                }
            }
            else -> {
                val own2 = name as StationTableFilterFragment
                val value2 = p1 as Boolean
                val viewModel = own2.getViewModel()
                // True restores the view model's current product mask; false resets it to
                // BitFlags.DEFAULT.
                viewModel.setProductMaskState(if (value2) viewModel.getProductMask() else BitFlags.DEFAULT)
            }
        }
    }
}
