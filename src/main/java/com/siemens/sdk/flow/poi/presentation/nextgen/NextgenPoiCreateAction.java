/*
 * Bundles a POI id, an activity, a navigation state and a callback into a single-argument
 * function. When it later gets a GraphBuilderScope, it hands all five values to
 * buildNavGraph$lambda$1 in NextgenPoiActivity$onCreate$1.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen;

import talnolor.GraphBuilderScope;
import talnolor.NavigationState;
import talnolor.OfferSource;
import talnolor.UnaryFunction;

public final class NextgenPoiCreateAction implements UnaryFunction {
    public final NavigationState state;
    public final OfferSource callback;
    public final NextgenPoiActivity activity;
    public final String poiId;

    public NextgenPoiCreateAction(String poiId, NextgenPoiActivity activity, NavigationState state, OfferSource callback) {
        this.state = state;
        this.callback = callback;
        this.activity = activity;
        this.poiId = poiId;
    }

    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        // The argument is cast to GraphBuilderScope, so passing any other type throws
        // ClassCastException before the graph builder runs.
        return NextgenPoiActivity$onCreate$1.buildNavGraph$lambda$1(this.state, this.callback, this.activity, this.poiId, (GraphBuilderScope) obj);
    }
}
