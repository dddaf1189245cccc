/*
 * Callback that casts its single argument to a LoyaltyVoucher and returns the key produced by
 * readyVoucherKey for it.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main;

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;

import talnolor.Function1;

public final class VoucherKeyFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return NextgenVouchersScreenKt$NextgenVouchersScreen$3$1$1$4$1$3.readyVoucherKey((LoyaltyVoucher) o);
    }
}
