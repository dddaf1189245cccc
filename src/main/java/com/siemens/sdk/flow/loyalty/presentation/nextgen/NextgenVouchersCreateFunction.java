/*
 * Receives a NavBuilder and builds the navigation graph from it. It passes the builder, with the
 * NavHostController, OfferSource and activity captured at construction, to
 * NextgenVouchersActivity$onCreate$1.buildNavGraph and returns that call's result.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen;

import talnolor.Function1;
import talnolor.NavBuilder;
import talnolor.NavHostController;
import talnolor.OfferSource;

public final class NextgenVouchersCreateFunction implements Function1 {
    public final NavHostController state;
    public final OfferSource scope;
    public final NextgenVouchersActivity activity;

    public NextgenVouchersCreateFunction(NextgenVouchersActivity activity, OfferSource scope, NavHostController state) {
        this.state = state;
        this.scope = scope;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        NavBuilder navBuilder = (NavBuilder) o;
        return NextgenVouchersActivity$onCreate$1.buildNavGraph(state, scope, activity, navBuilder);
    }
}
