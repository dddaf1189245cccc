/*
 * Combines a nullable count with a vehicle type into one boolean. The result is true when the
 * count is non-null and zero or more and the type is TYPE_ECAR, so 3 with TYPE_ECAR gives true and
 * null gives false.
 */
package de.talnolor.booking.viewmodel;

import ag.Lambda;

import zf.Function2;

public final class CarCountCombiner extends Lambda implements Function2<Integer, VehicleType, Boolean> {
    public static final CarCountCombiner INSTANCE = new CarCountCombiner();

    public CarCountCombiner() {
        super(2);
    }

    @Override
    public Boolean invoke(Integer count, VehicleType type) {
        return count != null && count >= 0 && type == VehicleType.TYPE_ECAR;
    }
}
