/*
 * Maps a Boolean input to true only when the input is true and the owning marker's isVisible() is
 * also true; a non-Boolean input throws ClassCastException.
 */
package talnolor;

public final class ActiveFlagPredicate implements UnaryFunction {
    public final LocationStopMarker owner;

    public ActiveFlagPredicate(LocationStopMarker locationStopMarker) {
        this.owner = locationStopMarker;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Boolean) obj).booleanValue() && this.owner.isVisible());
    }
}
