package de.talnolor.maps.events;

import androidx.annotation.NonNull;

import de.talnolor.model.MatchingJourney;

/**
 * An event related to a certain journey.
 */
public class JourneyGeoEvent extends GeoEvent {

    /**
     * Assigned after super(), because the super call has to compute the position from the journey
     * first.
     */
    public final MatchingJourney journey;

    /**
     * Creates a new event instance.
     *
     * @param journey the corresponding journey
     */
    public JourneyGeoEvent(@NonNull MatchingJourney journey) {
        // an event is related to a current position of the journey. Therefore we need to provide the current position
        super(journey.getPositionAt(System.currentTimeMillis(), null, true));
        // The position is captured once, at construction time. Later reads of geoPoint do not
        // follow the journey as it keeps moving.
        this.journey = journey;
    }

    /**
     * Returns a corresponding journey.
     *
     * @return the corresponding journey
     */
    public MatchingJourney getJourney() {
        return journey;
    }
}
