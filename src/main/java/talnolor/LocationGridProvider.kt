/*
 * Location label provider that gives no name and builds details from the location's data grids:
 * one vertical LinearLayout holding a DynamicDataGridLayout per grid, in list order, wrapped in a
 * ViewHolderBase.
 */
package talnolor

import android.content.Context
import android.widget.LinearLayout
import de.talnolor.model.Location
import de.talnolor.ui.view.DynamicDataGridLayout

class LocationGridProvider(private val context: Context) : LocationLabelProvider  {
    override fun getLocationName(location: Location): String? = null
    override fun getLocationDetails(location: Location): ViewHolderBase? {
        // A location without grids gets null rather than an empty layout.
        val grids = location.dataGrids.takeIf { it.isNotEmpty() } ?: return null
        return ViewHolderBase(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            for (grid in grids) {
                addView(DynamicDataGridLayout(context, null).apply {
                    setDataGrid(grid)
                })
            }
        })
    }
}
