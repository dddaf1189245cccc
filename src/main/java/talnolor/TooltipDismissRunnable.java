/*
 * Runnable that, when the owner has a tooltip manager, removes the tooltip view and then shows the
 * next tooltip; it does nothing when the manager is null.
 */
package talnolor;

import de.talnolor.tooltip.TooltipManager;

public final class TooltipDismissRunnable implements Runnable {
    public final EventHost owner;

    public TooltipDismissRunnable(EventHost baseFragment2) {
        this.owner = baseFragment2;
    }

    @Override
    public final void run() {
        TooltipManager tooltipManager = this.owner.tooltipManager;
        if (tooltipManager != null) {
            tooltipManager.removeTooltipView();
            tooltipManager.showNextTooltip();
        }
    }
}
