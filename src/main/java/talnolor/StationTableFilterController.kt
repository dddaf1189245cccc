/*
 * Configures the station-board map picker: it fixes the board key and reads the overview button
 * mask from MainConfig. Once the view exists, it wires an optional product filter bar. The bar is
 * driven by filterViewModel, whose mask starts as BitFlags.ALL. The bar is hooked up only when the
 * history filter flag is true and hidden otherwise.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import android.view.View
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.BitFlags

class StationTableFilterController(
    owner: StationTableRequestFragment,
    val adapter: StationFilterCallback?
) : MapPickerController(owner) {
    var mapViewModel: MapViewModel? = null
    val filterViewModel = MaskLiveDataHolder(
        BitFlags.ALL, MutableLiveData(BitFlags.ALL), GroupResolver.GroupType.STB_REQUEST
    )
    /**
     * The tabs; empty until the screen builds them, and kept when its view is rebuilt.
     */
    var selectedValue: List<TabHostTab> = emptyList()

    override val stationBoardKey: String
        get() = "picker_station_board"

    override val overviewButtonsMask: Int
        get() = MainConfig.instance
            .getInt("MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK", 0)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val filterView: ProductFilterBar? =
            view.findViewById(R.id.check_products_filter)

        // A layout without the filter bar skips all filter wiring.
        if (filterView != null) {
            if (TalnolorAppConfig.instance.getBoolean(
                    "STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED",
                    false
                )
            ) {
                filterView.setStretchItems(true)
                // Without a lifecycle owner the bar is not observed, so it will not reflect later
                // mask changes, but its listeners are still set.
                lifecycleOwner?.let {
                    filterViewModel.filterState.observe(
                        it, MaskLiveDataHolder.ObserverAdapter(
                            ProductFilterBarUpdater(filterView, filterViewModel)
                        )
                    )
                }
                filterView.setSelectionChangedListener(MapLocationListener(this))
                filterView.setOnItemClickListener(SmartFilterPressedListener())
            } else {
                // GONE also removes the bar from the layout space.
                filterView.visibility = View.GONE
            }
        }
    }
}
