/*
 * Completion callback that unregisters a pre-draw listener from its ViewTreeObserver through the
 * view size provider. It runs the same way whatever Throwable it receives.
 */
package talnolor;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewTreeListenerRemover implements UnaryFunction {
    public final ViewSizeProvider<View> viewHolder;
    public final ViewTreeObserver observer;
    public final ViewSizePreDrawListener listener;

    public ViewTreeListenerRemover(ViewSizeProvider<View> viewDelegate, ViewTreeObserver observer, ViewSizePreDrawListener listener) {
        this.viewHolder = viewDelegate;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.viewHolder.removePreDrawListener(this.observer, this.listener);
        return Unit.INSTANCE;
    }
}
