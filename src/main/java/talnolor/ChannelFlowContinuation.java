/*
 * Holds the suspended state of NewsFeedScreen.getChannelFlow: the screen, a NewsChannel, the
 * Bundle arguments, the resumed result and a label.
 */
package talnolor;

import android.os.Bundle;

@DebugMetadata(c = "de.talnolor.ui.news.screen.NewsFeedScreen", f = "NewsFeedScreen.kt", l = 125, m = "getChannelFlow")
public final class ChannelFlowContinuation extends ContinuationImpl {
    public NewsChannel feed;
    public Bundle arguments;
    public Object result;
    public int label;
    public final NewsFeedScreen screen;

    public ChannelFlowContinuation(NewsFeedScreen newsFeedScreen, ContinuationImpl continuation) {
        super(continuation);
        this.screen = newsFeedScreen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters getChannelFlow with null as its second
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return NewsFeedScreen.getChannelFlow(this.screen, null, this);
    }
}
