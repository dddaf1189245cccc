/*
 * Map callback taking a location and a flag: if the flag is set it shows the permission dialog and
 * ignores the location, otherwise it selects that location.
 */
package talnolor

import de.talnolor.model.Location

class QrCodePermissionCallback(private val mapFragment: MapFragment): (Location, Boolean) -> Unit {
    override fun invoke(location: Location, requestPermission: Boolean): Unit =
        if (requestPermission) {
            ThemedDialogFragment().show(mapFragment.childFragmentManager, "de.talnolor.map.screen.QrCodeScannerPermissionDialog")
        } else {
            mapFragment.mapViewModel.select(location, true)
        }
}
