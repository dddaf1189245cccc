/*
 * Supplies a display name and a details view holder for a location.
 */
package talnolor;

public interface LocationLabelProvider {
    String getLocationName(de.talnolor.model.Location location);

    ViewHolderBase getLocationDetails(de.talnolor.model.Location location);
}
