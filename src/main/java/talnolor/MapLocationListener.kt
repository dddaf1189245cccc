package talnolor

import de.talnolor.model.BitFlags

/**
 * Applies a changed product mask to the nearby locations list, the map and the filter adapter.
 *
 * @param fragmentHolder holds the fragment, the map view model and the adapter to update
 */
class `MapLocationListener`(
  private val fragmentHolder: StationTableFilterController,
) : ProductMaskCallback {
  override fun onProductMaskChanged(newMask_: BitFlags?) {
    // Takes the last NearbyLocationsFragment among the child fragments. If there is none, only the
    // map and the filter adapter are updated.
    val findLastIsInstanceOrNull_ = fragmentHolder.fragment.childFragmentManager.fragments.filterIsInstance<NearbyLocationsFragment>().lastOrNull()
    findLastIsInstanceOrNull_?.let { nearbyLocationsFragment ->
      nearbyLocationsFragment.adapter.takeUnless { adapter -> adapter.selected === newMask_ }?.apply {
        selected = newMask_
        refresh()
      }
    }
    // The map is only updated when newMask_ is not null.
    newMask_?.let { mask -> fragmentHolder.mapViewModel?.setProductMask(mask) }
    fragmentHolder.adapter?.onSelect(newMask_)
  }
}
