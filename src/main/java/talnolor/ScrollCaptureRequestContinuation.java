/*
 * Resumable state for the suspend function
 * ComposeScrollCaptureCallback.onScrollCaptureImageRequest. The L$ and I$ fields keep the
 * callback, a Rect2 and two ints across suspension, result receives the resumed value and label
 * holds the resume point. invokeSuspend stores the value and re-enters the function with this
 * object.
 */
package talnolor;

@CoroutineDebugInfo(
        c = "androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback",
        f = "ComposeScrollCaptureCallback.android.kt",
        l = {132, 135},
        m = "onScrollCaptureImageRequest"
)
public final class ScrollCaptureRequestContinuation extends ContinuationImpl {
    public ComposeScrollCaptureCallback L$0;
    public Object L$1;
    public Rect2 L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public final ComposeScrollCaptureCallback owner;
    // Resume step; its top bit is set on each invokeSuspend.
    public int label;

    public ScrollCaptureRequestContinuation(ComposeScrollCaptureCallback owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Only owner and this continuation carry data; both middle arguments are null.
        return ComposeScrollCaptureCallback.onScrollCaptureImageRequest(this.owner, null, null, this);
    }
}
