/*
 * Merges a search state with a location and its role. It keeps the existing state unless that
 * state is null, or the location is the current position being set as the destination. In either
 * of those cases it returns a fresh ConnectionSearchState(7, null, 0L).
 */
package talnolor;

import de.talnolor.model.Location;

public final class StateMerger implements TriFunction {

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ConnectionSearchState connectionSearchState = (ConnectionSearchState) obj;
        Location location = (Location) obj2;
        LocationRole mode = (LocationRole) obj3;
        if (connectionSearchState != null) {
            // Both conditions must hold, so the current position chosen as the start keeps the
            // existing state.
            if (SuggestionViewModel.isCurrentPosition(location) && mode == LocationRole.DESTINATION) {
                return new ConnectionSearchState(7, null, 0L);
            }
            return connectionSearchState;
        }
        return new ConnectionSearchState(7, null, 0L);
    }
}
