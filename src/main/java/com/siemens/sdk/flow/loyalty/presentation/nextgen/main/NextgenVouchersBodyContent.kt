/*
 * Renders the voucher body for a given body scope: when invoked, it either calls BodyLevel1 with a
 * lambda that wraps a NextgenVouchersListContent built from the held view model, states, list
 * state and image loader, or it skips to the group end.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.content.Context
import android.location.Location
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import talnolor.BodyLevel1
import talnolor.BodyLevelScope
import talnolor.ComposableLambdas
import talnolor.Composer
import talnolor.Context2
import talnolor.LazyListState
import talnolor.MutableState
import talnolor.OfferSource
import talnolor.ValueHolder2

/**
 * Holds no logic of its own; each constructor value is passed unchanged into a new
 * NextgenVouchersListContent on every run that does not skip.
 */
internal class NextgenVouchersBodyContent(
    private val viewModel: NextgenVouchersViewModel,
    private val context: Context,
    private val activity: Context2?,
    private val showSettings: MutableState<Boolean>,
    private val currentVouchersList: ValueHolder2<out List<LoyaltyVoucher>>,
    private val isRefreshing: ValueHolder2<Boolean>,
    private val userLocation: MutableState<Location>,
    private val listState: LazyListState,
    private val imageLoader: OfferSource
) : Function3<BodyLevelScope, Composer, Int, Unit> {
    override fun invoke(bodyLevelScope: BodyLevelScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When both bits under mask 6 are clear, the composer decides: 4 if it reports
        // bodyLevelScope as changed, otherwise 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(bodyLevelScope)) 4 else 2
        }
        // Skipping needs both dirty and 19 to equal 18 and composer.skipping to be true; with
        // dirty 2, the masked value is 2, so the body still runs.
        if ((dirty and 19) != 18 || !composer.skipping) {
            // Keeps dirty's bits under mask 14 and always adds 384; dirty 4 gives 388.
            val changedFlags = (dirty and 14) or 384
            BodyLevel1(bodyLevelScope, 0L, ComposableLambdas.composableLambda(13660363, NextgenVouchersListContent(viewModel, context, activity, showSettings, currentVouchersList, isRefreshing, userLocation, listState, imageLoader), composer), composer, changedFlags)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
