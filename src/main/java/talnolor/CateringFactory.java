/*
 * A no-argument factory chosen by kind: kind 0 returns
 * CateringViewModel.createCategoriesResultEvent(), and every other kind returns
 * FilterMode.defaultMode().
 */
package talnolor;

import com.siemens.sdk.flow.amenity.presentation.CateringViewModel;

public final class CateringFactory implements NoArgFunction {
    public final int kind;

    public CateringFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CateringViewModel.createCategoriesResultEvent();
            default:
                return FilterMode.defaultMode();
        }
    }
}
