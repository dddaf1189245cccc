/*
 * Holds the suspended state for DefaultResolver.resolve. On resume it stores the resumed value in
 * scope and calls resolve again with itself, so resolve can continue from its saved label.
 */
package talnolor;

@CoroutineDebugMetadata(c = "coil3.compose.AsyncImagePreviewHandler$Companion$Default$1", f = "LocalAsyncImagePreviewHandler.kt", l = {38}, m = "handle")
public final class AsyncImagePreviewContinuation extends SuspendContinuation {

    public ImagePreviewRequest result;
    public Object scope;
    public int label;
    public final DefaultResolver this$0;

    public AsyncImagePreviewContinuation(DefaultResolver defaultResolver, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = defaultResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.scope = obj;
        // Setting the sign bit marks the label as a resumed call rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, null, this);
    }
}
