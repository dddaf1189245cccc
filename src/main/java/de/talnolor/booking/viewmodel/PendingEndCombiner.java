/*
 * Combines two nullable flags. The result is true only when the first is exactly TRUE and the
 * second exactly FALSE, so a null in either position gives false.
 */
package de.talnolor.booking.viewmodel;

import ag.Lambda;

import zf.Function2;

import z3.Intrinsics;

public final class PendingEndCombiner extends Lambda implements Function2<Boolean, Boolean, Boolean> {
    public static final PendingEndCombiner INSTANCE = new PendingEndCombiner();

    public PendingEndCombiner() {
        super(2);
    }

    @Override
    public Boolean invoke(Boolean active, Boolean error) {
        return Intrinsics.areEqual(active, Boolean.TRUE) && Intrinsics.areEqual(error, Boolean.FALSE);
    }
}
