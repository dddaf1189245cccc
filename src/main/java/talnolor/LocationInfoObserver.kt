/*
 * Refreshes a location info screen each time a new location view model arrives. It stores the
 * location on the fragment, rebinds the header and body message lists and the product adapter, and
 * re-subscribes to tag events for the location's key. It then updates map and tariff state and
 * wires or hides the start, target and via buttons, all through the fragment's own fields.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.LocationType
import de.talnolor.utils.ViewUtils
import android.widget.Button

class LocationInfoObserver(
	private val fragment: LocationInfoFragment
) : ValueObserver<LocationViewModel> {
	override fun onChanged(locationViewModel: LocationViewModel) {
		with(fragment) {
			location = locationViewModel.location
			bindMessageList(headerMessageList, "StationBoardInfoHeader", location)
			bindMessageList(messageList, "LocationInfo", location)
			productAdapter.changeLocation(location)
			location.key?.let {
				// The previous observer is removed before the new flow is observed, so only one
				// subscription stays active; a location without a key keeps whatever subscription
				// was there before.
				fragmentNavigation?.removeObservers(fragment.viewLifecycleOwner)
				fragmentNavigation = FlowUtils.asLiveData(TagFilterFlow(TagFlows.events, it))
				fragmentNavigation?.observe(fragment.viewLifecycleOwner, LocationInfoFragmentObserver(fragment))
			}
			mapViewModel?.let { selectLocationOnMap(it) }
			// Tariff results are rebuilt from the new location's products and posted, and the
			// selected tariff is cleared so no choice from the previous location survives.
			tariffViewModel.tariffResults.postValue(Pair(TariffBuilder.buildTariffResult(requireContext(), location.products, true, null, location), null))
			tariffViewModel.selectedTariff.value = null
			// Products show only for stations, and only while LOCATIONINFO_SHOW_PROCUCTS is not
			// set to false, since it defaults to true.
			ViewUtils.setVisible(
				productsContainer,
				location.locationType == LocationType.STATION && MainConfig.instance.getBoolean(
					"LOCATIONINFO_SHOW_PROCUCTS",
					true
				)
			)
			val buttonLocationAsStart = container.findViewById<Button>(R.id.button_location_as_start)
			// Each button gets a listener with its own code (100 start, 200 target, 300 via) when
			// it exists in the layout and the app config is not disabled; otherwise it is hidden.
			if (buttonLocationAsStart != null && !TalnolorAppConfig.instance.isDisabled()) {
				buttonLocationAsStart.setOnClickListener(LocationButtonClickListener(100))
			} else {
				ViewUtils.setVisible(buttonLocationAsStart, false)
			}
			val buttonLocationAsTarget = container.findViewById<Button>(R.id.button_location_as_target)
			if (buttonLocationAsTarget != null && !TalnolorAppConfig.instance.isDisabled()) {
				buttonLocationAsTarget.setOnClickListener(LocationButtonClickListener(200))
			} else {
				ViewUtils.setVisible(buttonLocationAsTarget, false)
			}
			val buttonLocationAsVia = container.findViewById<Button>(R.id.button_location_as_via)
			// The via button needs the flag and a station location, and like the other two it is
			// null-checked.
			if (buttonLocationAsVia != null && !TalnolorAppConfig.instance.isDisabled() && TalnolorAppConfig.instance.getFlag("SHOW_VIA_BUTTON_LOCATION", false) && location.locationType == LocationType.STATION) {
				buttonLocationAsVia.setOnClickListener(LocationButtonClickListener(300))
			} else {
				ViewUtils.setVisible(buttonLocationAsVia, false)
			}
		}
	}
}
