/*
 * Attach listener for ContentFrameLayout that keeps a reference to its owner, though both the
 * attach and the detach callbacks do nothing.
 */
package talnolor;

import androidx.appcompat.widget.ContentFrameLayout;

public final class ContentFrameLayoutListener implements ContentFrameLayout.OnAttachListener {
    public final ContentOwner owner;

    public ContentFrameLayoutListener(final ContentOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAttachedFromWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }
}
