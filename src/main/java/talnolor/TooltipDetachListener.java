/*
 * One-shot attach listener. Once the watched view attaches, the tooltip is removed from the window
 * manager, and either event unregisters the listener so it fires at most once.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import de.talnolor.tooltip.TooltipView;

public final class TooltipDetachListener implements View.OnAttachStateChangeListener {
    public final TooltipView tooltip;

    public TooltipDetachListener(TooltipView tooltipView) {
        this.tooltip = tooltipView;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        TooltipView tooltipView = this.tooltip;
        Context context = tooltipView.getContext();
        // "window" is the Context.WINDOW_SERVICE name; a missing service throws
        // IllegalStateException before anything is removed.
        Object systemService = context.getSystemService("window");
        WindowManager windowManager = (WindowManager) systemService;
        if (windowManager == null) {
            throw new IllegalStateException("WindowManager is not available");
        }
        windowManager.removeView(tooltipView);
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
    }
}
