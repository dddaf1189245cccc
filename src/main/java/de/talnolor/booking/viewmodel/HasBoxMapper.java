/*
 * Maps booking state properties to whether a box value is present. Null properties, a null box or
 * an empty box string all give false.
 */
package de.talnolor.booking.viewmodel;

import androidx.arch.core.util.Function;

import de.talnolor.booking.service.CasixBookingStateProperties;

public final class HasBoxMapper<I, O> implements Function<CasixBookingStateProperties, Boolean> {
    @Override
    public final Boolean apply(CasixBookingStateProperties properties) {
        String box = properties != null ? properties.box : null;
        return box != null && box.length() != 0;
    }
}
