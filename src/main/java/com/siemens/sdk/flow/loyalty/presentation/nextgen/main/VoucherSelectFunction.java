/*
 * Callback that casts its argument to a LoyaltyVoucher and returns activeVoucherKey for it; an
 * argument of another type throws ClassCastException.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main;

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;

import talnolor.Function1;

public final class VoucherSelectFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return NextgenVouchersScreenKt$NextgenVouchersScreen$3$1$1$4$1$3.activeVoucherKey((LoyaltyVoucher) o);
    }
}
