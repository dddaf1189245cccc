/*
 * Waits for a view size and hands it to a suspended caller. On each pre-draw pass it asks the
 * provider for the size; once the size is non-null, the listener is removed and the continuation
 * is resumed, and the resumed flag keeps that to at most once. Drawing always goes ahead, because
 * onPreDraw returns true.
 */
package talnolor;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawContinuation implements ViewTreeObserver.OnPreDrawListener {

    public final ViewSizeProvider<View> viewSource;

    public final ViewTreeObserver observer;

    public final Continuation<? super Size> continuation;

    public boolean resumed;

    public OnPreDrawContinuation(ViewSizeProvider<View> viewSource, ViewTreeObserver observer, Continuation<? super Size> continuation) {
        this.viewSource = viewSource;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Size size = this.viewSource.getSize();
        if (size != null) {
            this.viewSource.removePreDrawListener(observer, this);
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        return true;
    }
}
