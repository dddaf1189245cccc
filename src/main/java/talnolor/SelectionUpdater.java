/*
 * Reports text selection changes of a Compose view to the input method manager, which is looked up
 * lazily on first use.
 */
package talnolor;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Lazy;

@SerializerAnnotation
public final class SelectionUpdater {
    public final AndroidComposeView editorView;
    public final Object inputMethodManagerLazy$delegate;
    public final AnchorInfoBuilder anchorInfoBuilder;

    public SelectionUpdater(AndroidComposeView editorView) {
        this.editorView = editorView;
        // NONE mode does no locking, so the first access must not race across threads.
        this.inputMethodManagerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InputMethodManagerProvider(this));
        this.anchorInfoBuilder = new AnchorInfoBuilder(editorView);
    }

    /**
     * The four ints are passed through unchanged as selection start and end, then candidate
     * (composing) start and end.
     */
    public final void updateSelection(int i, int i2, int i3, int i4) {
        ((InputMethodManager) ((Lazy) this.inputMethodManagerLazy$delegate).getValue()).updateSelection(this.editorView, i, i2, i3, i4);
    }
}
