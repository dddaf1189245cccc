package de.talnolor.utils;

import de.talnolor.model.Location;

import java.util.Map;

/**
 * This Interface can be used to store a request and survive any device reset or low memory
 * phases. The Revitalizer is a lifesaver. The Location which needs to be rebuild will be marked by
 * the Revitalizer at first. After a device reset these locations will be identified at the desired
 * data structure which is defined by the Revitalizer implementation and than will be persisted into
 * the target using the Revitalizer again.
 *
 * @param <T> The data structure you need to persist for your application to work
 */
public interface Revitalizer<T> {

    /**
     * Extracts all revitalizable Locations from the given stored object in order to persist these locations.
     *
     * @param dataStructure the object to get the revitalizable locations from
     * @param map           the map to store the revitalizable locations; should be cleared in this method.
     */
    void extractLocations(T dataStructure, Map<String, Location> map);

    /**
     * Applies all previously persisted locations that where revitalized later.
     *
     * @param dataStructure the dataStructure that holds and concludes the revitalizable locations
     * @param map           the map which holds the revitalized locations
     * @param attemptFix    defines if the given Strategy should be used to fix a possibly corrupted object structure
     * @return the restored version of the object with applied locations from the given map
     */
    T applyRevitalizedLocations(T dataStructure, Map<String, Location> map, boolean attemptFix);

}
