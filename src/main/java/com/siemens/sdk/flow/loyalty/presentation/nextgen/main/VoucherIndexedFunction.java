/*
 * Two-argument callback that casts its arguments to an Integer index and a LoyaltyVoucher, then
 * returns indexedVoucherKey for that pair.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main;

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;

import talnolor.TwoArgFunction;

public final class VoucherIndexedFunction implements TwoArgFunction {
    @Override
    public final Object invoke(Object o, Object o1) {
        return NextgenVouchersScreenKt$NextgenVouchersScreen$3$1$1$4$1$3.indexedVoucherKey((Integer) o, (LoyaltyVoucher) o1);
    }
}
