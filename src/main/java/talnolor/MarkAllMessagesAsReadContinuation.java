/*
 * Continuation object for the suspending markAllMessagesAsRead call on NewsFeedScreen, holding the
 * screen, a label and the last result.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ui.news.screen.NewsFeedScreen", f = "NewsFeedScreen.kt", l = {155}, m = "markAllMessagesAsRead")
public final class MarkAllMessagesAsReadContinuation extends ContinuationImpl {
    public final NewsFeedScreen this$0;
    public int label;
    public Object result;

    public MarkAllMessagesAsReadContinuation(NewsFeedScreen screen, ContinuationImpl linkedCache) {
        super(linkedCache);
        this.this$0 = screen;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption before the static markAllMessagesAsRead is
        // re-entered with the screen and this continuation.
        this.label |= Integer.MIN_VALUE;
        return NewsFeedScreen.markAllMessagesAsRead(this.this$0, this);
    }
}
