package talnolor;

import android.view.Window;

import de.talnolor.tooltip.TooltipManager;

/**
 * A factory for a {@link TooltipManager}.
 */
public interface TooltipFactory {
    /**
     * Create a {@link TooltipManager}, capable of displaying tooltips.
     *
     * @param window the window to attach the tooltip manager to.
     * @return A {@link TooltipManager} for the provided window.
     */
    TooltipManager createTooltip(Window window);
}
