/*
 * Zero-argument callback that returns the result of the static onAction on the details screen's
 * nested class.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details;

import talnolor.Function0;

public final class NextgenVoucherDetailsFunction implements Function0 {
    @Override
    public final Object invoke() {
        return NextgenVoucherDetailsScreenKt$NextgenVoucherDetailsScreen$6$2$2$2$1$1.onAction();
    }
}
