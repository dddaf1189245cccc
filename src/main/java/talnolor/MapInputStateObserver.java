/*
 * One observer class serves two screens, selected by mode. Mode 0 treats the value as a Ticket2
 * and refreshes the ticket widgets using the DashboardFragment's context. Any other mode treats
 * the value as a Boolean and switches the MapFragment's map input controller: true targets state 2
 * and false targets state 1. In both cases the state field is set, every scroll listener is
 * notified, and then a follow-up step runs. Nothing changes when the input layout is null or the
 * controller is already in the target state.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.ui.view.RequestScreenMapInputLayout;

import java.util.Iterator;

public final class MapInputStateObserver implements Observer {
    public final int mode;
    public final androidx.fragment.app.Fragment host;

    public MapInputStateObserver(androidx.fragment.app.Fragment fragment, int i) {
        this.mode = i;
        this.host = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                Ticket2 ticket2 = (Ticket2) obj;
                TicketWidgets.update(((DashboardFragment) this.host).getContext());
                return;
            default:
                // Unboxing throws NullPointerException if the observed value is null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MapFragment mapFragment = (MapFragment) this.host;
                if (booleanValue) {
                    RequestScreenMapInputLayout requestScreenMapInputLayout = mapFragment.mapInputLayout;
                    // With no input layout, the change is dropped, not queued.
                    if (requestScreenMapInputLayout != null) {
                        MapInputController mapInputController = requestScreenMapInputLayout.mapInputController;
                        int i = mapInputController.state;
                        // Repeated true values are skipped, so listeners are never notified twice
                        // for state 2.
                        if (!(i == 2 || i == 2)) {
                            mapInputController.state = 2;
                            // Listeners run after the state field is assigned, so each one sees
                            // the new state both in the argument and on the controller.
                            Iterator it = mapInputController.scrollListeners.iterator();
                            while (it.hasNext()) {
                                ((MapInputController.ScrollListener) it.next()).onMapStateChanged(mapInputController.state);
                            }
                            // This follow-up runs only after every listener has been told about
                            // state 2.
                            mapInputController.updateMapState(true);
                        }
                    }
                }
                if (!booleanValue) {
                    RequestScreenMapInputLayout requestScreenMapInputLayout2 = mapFragment.mapInputLayout;
                    if (requestScreenMapInputLayout2 != null) {
                        MapInputController mapInputController2 = requestScreenMapInputLayout2.mapInputController;
                        int i2 = mapInputController2.state;
                        // Repeated false values are skipped in the same way for state 1.
                        if (!(i2 == 1 || i2 == 1)) {
                            mapInputController2.state = 1;
                            Iterator it2 = mapInputController2.scrollListeners.iterator();
                            while (it2.hasNext()) {
                                ((MapInputController.ScrollListener) it2.next()).onMapStateChanged(mapInputController2.state);
                            }
                            // The scroller is cancelled before updateTarget(true), so a scroll
                            // already in progress stops before the controller retargets.
                            mapInputController2.scroller.cancel();
                            mapInputController2.updateTarget(true);
                        }
                    }
                } else {
                    mapFragment.getClass();
                }
        }
    }
}
