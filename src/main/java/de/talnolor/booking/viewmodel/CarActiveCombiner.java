/*
 * Combines a nullable start flag with a vehicle type into one boolean. The result is true only
 * when the flag is exactly TRUE and the type is TYPE_ECAR, so a null flag gives false.
 */
package de.talnolor.booking.viewmodel;

import ag.Lambda;

import zf.Function2;

import z3.Intrinsics;

public final class CarActiveCombiner extends Lambda implements Function2<Boolean, VehicleType, Boolean> {
    public static final CarActiveCombiner INSTANCE = new CarActiveCombiner();

    public CarActiveCombiner() {
        super(2);
    }

    @Override
    public Boolean invoke(Boolean active, VehicleType type) {
        return Intrinsics.areEqual(active, Boolean.TRUE) && type == VehicleType.TYPE_ECAR;
    }
}
