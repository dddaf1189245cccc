/*
 * A function that returns the result of PoiDetailsViewModel.createPoiResultEvent each time it is
 * invoked.
 */
package talnolor;

import com.siemens.sdk.flow.poi.presentation.standard.details.PoiDetailsViewModel;

public final class PoiDetailsFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return PoiDetailsViewModel.createPoiResultEvent();
    }
}
