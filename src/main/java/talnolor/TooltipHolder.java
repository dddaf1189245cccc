/*
 * Holds one TooltipManager reference, fixed at construction, and has no behavior of its own.
 */
package talnolor;

import de.talnolor.tooltip.TooltipManager;

public final class TooltipHolder {
    public final TooltipManager tooltip;

    public TooltipHolder(TooltipManager tooltipManager) {
        this.tooltip = tooltipManager;
    }
}
