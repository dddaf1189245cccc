/*
 * Chooses a scroll feedback implementation once for each NestedScrollView. On API 35 and later,
 * scroll-limit and scroll-progress events go to the platform ScrollFeedbackProvider. On older
 * versions a listener that ignores them is used instead. Callers use only feedbackListener through
 * the ScrollFeedbackListener interface, so they need no version checks of their own.
 */
package talnolor;

import android.os.Build;
import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHolder {
    public final ScrollFeedbackListener feedbackListener;

    /**
     * Creates one platform provider for the given view and passes every call through with its
     * arguments unchanged.
     */
    public static final class ApiScrollFeedbackListener implements ScrollFeedbackListener {
        public final ScrollFeedbackProvider provider;

        public ApiScrollFeedbackListener(NestedScrollView view) {
            this.provider = ScrollFeedbackProvider.createProvider(view);
        }

        @Override
        public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
            this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
        }

        @Override
        public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
            this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
        }
    }

    /**
     * The empty bodies let callers report scroll events on devices where ScrollFeedbackProvider is
     * not available.
     */
    public static final class NoOpScrollFeedbackListener implements ScrollFeedbackListener {
        @Override
        public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {}

        @Override
        public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {}
    }

    public interface ScrollFeedbackListener {
        void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

        void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
    }

    public ScrollFeedbackHolder(NestedScrollView nestedScrollView) {
        // ScrollFeedbackProvider is reached only through ApiScrollFeedbackListener, which is built
        // only when SDK_INT is 35 or higher.
        if (Build.VERSION.SDK_INT >= 35) {
            this.feedbackListener = new ApiScrollFeedbackListener(nestedScrollView);
        } else {
            this.feedbackListener = new NoOpScrollFeedbackListener();
        }
    }
}
