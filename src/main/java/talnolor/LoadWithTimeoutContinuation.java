/*
 * Suspension state for the font load-with-timeout routine. It saves the font entry, result and
 * state label between suspensions, and on resumption it calls the loader's routine again with
 * itself.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.ui.text.font.AsyncFontListLoader", f = "FontListFontFamilyTypefaceAdapter.kt", l = 314, m = "loadWithTimeoutOrNull$ui_text_release")
public final class LoadWithTimeoutContinuation extends ContinuationImpl {
    public FontEntry font;
    public Object result;
    public int label;
    public final FontListAdapter loader;

    public LoadWithTimeoutContinuation(FontListAdapter fontListAdapter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.loader = fontListAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the font because the routine continues from the fields saved in this
        // continuation.
        return this.loader.loadWithTimeoutOrNull(null, this);
    }
}
