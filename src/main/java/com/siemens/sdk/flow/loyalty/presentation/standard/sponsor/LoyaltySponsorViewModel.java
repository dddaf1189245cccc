package com.siemens.sdk.flow.loyalty.presentation.standard.sponsor;

import talnolor.ViewModelCloseables;

/**
 * Holds no state of its own; all behaviour comes from ViewModelCloseables.
 */
public final class LoyaltySponsorViewModel extends ViewModelCloseables {
    public static final int $stable = 8;
}
