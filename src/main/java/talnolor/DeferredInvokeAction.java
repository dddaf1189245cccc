/*
 * Deferred action whose behaviour depends on kind. Kind 0 serves a connection overview screen: it
 * finds the connection with the earliest departure among those in the result state and opens the
 * commuter notification settings screen for it. It then clears the screen's snackbar flag, whether
 * or not a connection was found. Any other kind resets the state and then invokes the target as a
 * plain action.
 */
package talnolor;

import de.talnolor.model.Connection;
import de.talnolor.model.ConnectionHolder;

import java.util.Iterator;
import kotlinx.datetime.LocalDateTime;

public final class DeferredInvokeAction implements Invocable0 {
    public final int kind;
    public final Object target;
    public final MutableState state;

    public DeferredInvokeAction(Object obj, MutableState mutableState, int i) {
        this.kind = i;
        this.target = obj;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ResultState resultState = (ResultState) this.state.getValue();
                NavigableScreen connectionOverviewFragment = (ConnectionOverviewFragment) this.target;
                // A missing result, holder or connection list skips straight to clearing the
                // snackbar flag.
                if (resultState != null) {
                    ConnectionHolder holder = (ConnectionHolder) resultState.data;
                    if (holder != null) {
                        Iterable iterable = holder.getConnections2();
                        if (iterable != null) {
                            // Pick the connection with the earliest departure
                            Iterator iterator = iterable.iterator();
                            Object earliest;
                            if (!iterator.hasNext()) {
                                earliest = null;
                            } else {
                                earliest = iterator.next();
                                // A single connection is taken without computing any date. With
                                // more than one, a candidate replaces the current pick only when
                                // its departure is strictly earlier, so ties keep the first one
                                // seen. Example: departures 09:10, 08:55, 08:55 select the second.
                                if (iterator.hasNext()) {
                                    Connection first = (Connection) earliest;
                                    LocalDateTime minDeparture = TicketCodes.withSlot(first.getDepartureDate(), first.getDepartureLocation().getDataGrids());
                                    do {
                                        Object next = iterator.next();
                                        Connection candidate = (Connection) next;
                                        LocalDateTime departure = TicketCodes.withSlot(candidate.getDepartureDate(), candidate.getDepartureLocation().getDataGrids());
                                        if (minDeparture.compareTo(departure) > 0) {
                                            earliest = next;
                                            minDeparture = departure;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            Connection minDepartureTimeConnection = (Connection) earliest;
                            if (minDepartureTimeConnection != null) {
                                ViaRequestNavigator.from(connectionOverviewFragment).show(CommuterNotificationsSettingsScreen.Companion.create(minDepartureTimeConnection), 7);
                            }
                        }
                    }
                }
                connectionOverviewFragment.hasSnackbar.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The reset comes first, so the state has already been reset when the target runs.
                StateUtils.reset(this.state);
                ((Invocable0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
