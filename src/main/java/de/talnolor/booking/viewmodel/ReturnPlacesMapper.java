/*
 * Turns the return places in booking state properties into a list of id and name pairs. Null
 * properties or a null place list give null rather than an empty list, so observers of
 * returnPlaces must handle null.
 */
package de.talnolor.booking.viewmodel;

import androidx.arch.core.util.Function;

import de.talnolor.booking.service.CasixBookingStateProperties;
import de.talnolor.booking.service.ReturnPlace;

import java.util.ArrayList;
import java.util.List;

import of.Pair;

import pf.m_2;

public final class ReturnPlacesMapper<I, O> implements Function<CasixBookingStateProperties, List<? extends Pair<? extends String, ? extends String>>> {
    @Override
    public final List<? extends Pair<? extends String, ? extends String>> apply(CasixBookingStateProperties properties) {
        List places = null;
        if (properties != null) {
            Iterable returnPlaces = properties.returnPlaces;
            if (returnPlaces != null) {
                places = new ArrayList(m_2.T(returnPlaces, 10));
                for (ReturnPlace place : (Iterable<ReturnPlace>) returnPlaces) {
                    // The id comes first because endRide later reads the selected pair's first
                    // element as the return place id.
                    places.add(new Pair(place.id, place.name));
                }
            }
        }
        return places;
    }
}
