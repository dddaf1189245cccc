/*
 * Supplier where kind picks the result: kind 0 returns CateringViewModel.createOrderResultEvent(),
 * and any other kind returns FilterType.defaultValue(), called on each invoke.
 */
package talnolor;

import com.siemens.sdk.flow.amenity.presentation.CateringViewModel;

public final class ResultSupplier implements r36 {
    public final int kind;

    public ResultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CateringViewModel.createOrderResultEvent();
            default:
                return FilterType.defaultValue();
        }
    }
}
