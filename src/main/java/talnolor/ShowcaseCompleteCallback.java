/*
 * On completion of a showcase chain, calls CampaignsActivity.markShowcaseShown and does nothing
 * else.
 */
package talnolor;

import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.utils.ShowcaseChain;

public final class ShowcaseCompleteCallback implements ShowcaseChain.Callback {
    @Override
    public final void onShowcaseComplete() {
        CampaignsActivity.markShowcaseShown();
    }
}
