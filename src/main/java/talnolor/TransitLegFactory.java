package talnolor;

import java.util.List;

/**
 * Creates the display data for a public transport leg.
 */
public interface TransitLegFactory {
    /**
     * Creates the data for the given public transport leg.
     *
     * @param leg            public transport leg to create data for
     * @param overviewStops  list of stops
     * @param startStopIndex index of the first stop
     * @param image          image for the leg
     * @return the created data
     */
    ScreenEvents.Result create(
            TransitLeg.PublicTransportLeg leg,
            List overviewStops,
            int startStopIndex,
            GeoCoordinate image
    );
}
