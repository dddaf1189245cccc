/*
 * Replaces the connection search state with a fresh one when none exists, or when the location is
 * the current position and its role is START; otherwise passes the state through unchanged.
 */
package talnolor;

public final class RouteStateMerger implements TriFunction {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ConnectionSearchState state = (ConnectionSearchState) obj;
        de.talnolor.model.Location location = (de.talnolor.model.Location) obj2;
        LocationRole role = (LocationRole) obj3;
        if (state == null || (SuggestionViewModel.isCurrentPosition(location) && role == LocationRole.START)) {
            return new ConnectionSearchState(7, null, 0L);
        }
        return state;
    }
}
