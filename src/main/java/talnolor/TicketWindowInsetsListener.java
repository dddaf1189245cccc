/*
 * Pads a view by the window insets for type mask 10 on the left, right and bottom, keeps top
 * padding at zero, and returns the consumed insets state.
 */
package talnolor;

import android.view.View;

import de.rendavia.mticket.ticket.TickeosTicketActivity;

public final class TicketWindowInsetsListener implements WindowInsetsListener {
    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        int s = TickeosTicketActivity.s;
        TooltipMetrics insets = windowInsets.impl.getInsets(10);
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        return WindowInsetsState.CONSUMED;
    }
}
