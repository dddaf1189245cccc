package com.siemens.sdk.flow.loyalty.presentation.standard.sponsor;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state of its own; all behaviour comes from ViewModel.
 */
public final class LoyaltySponsorViewModel extends ViewModel {
    public static final int $stable = 8;
}
