/*
 * Observer that opens the map navigation screen from the owning LocationInfoFragment on each Unit
 * event. It uses the "mobilitymap" target and passes one behaviour that selects the fragment's
 * location.
 */
package talnolor;

import de.talnolor.app.MainConfig;

import java.util.Collections;

public final class MobilityMapListener implements ValueObserver {
    public final LocationInfoFragment owner;

    public MobilityMapListener(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit = (Unit) obj;
        MainConfig.TariffListMode tariffListMode = LocationInfoFragment.tariffListMode;
        LocationInfoFragment fragment = this.owner;
        // The location is read from the fragment at the moment the event arrives, not when the
        // listener was created.
        MapNavigationHelper.openMapNavigation(12, fragment.requireActivity(), NavigationHelper.from(fragment), null, FragmentScreenContext.of(fragment), "mobilitymap", Collections.singletonList(new MapBehaviour.SelectLocation(fragment.location, false)));
    }
}
