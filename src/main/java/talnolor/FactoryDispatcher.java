/*
 * Chooses a factory by kind: 0 returns ViewModelFactories.create(), and any other value returns
 * LoyaltyCampaignsViewModel.b().
 */
package talnolor;

import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.LoyaltyCampaignsViewModel;

public final class FactoryDispatcher implements NoArgFunction {
    public final int kind;

    public FactoryDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ViewModelFactories.create();
            default:
                return LoyaltyCampaignsViewModel.b();
        }
    }
}
