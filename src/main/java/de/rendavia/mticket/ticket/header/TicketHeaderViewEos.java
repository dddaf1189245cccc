/*
 * Fills the header's five areas from a HeaderSpec, stretching each created view to match its area
 * and placing background, left, top, bottom and right in that order. Colour and gradient elements
 * in the left and right areas also have their area's padding removed, so the fill reaches the area
 * edges.
 */
package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.tickeos.mobile.android.R;

import talnolor.ColorStyle;
import talnolor.GradientSpec;
import talnolor.HeaderSpec;
import talnolor.LayoutSpec;

public class TicketHeaderViewEos extends TicketHeaderView {
    public TicketHeaderViewEos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works on the view's parent, so it must run after addChildToArea has attached the view. A
     * null or unattached view is left alone, and other spec types keep their padding.
     */
    public static void applyZeroPadding(LayoutSpec parent, View view) {
        if (parent instanceof ColorStyle) {
            if (view == null || view.getParent() == null) {
                return;
            }
            ((ViewGroup) view.getParent()).setPadding(0, 0, 0, 0);
            return;
        }
        if ((parent instanceof GradientSpec) && view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).setPadding(0, 0, 0, 0);
        }
    }

    public static void setFullSize(View view) {
        if (view == null) {
            return;
        }
        // -1 is MATCH_PARENT in both directions, set before the view is added to its area.
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    }

    @Override // de.rendavia.mticket.ticket.header.TicketHeaderView
    public final int getLayoutId() {
        return R.layout.eos_ms_tickeos_ticket_header;
    }

    @Override // de.rendavia.mticket.ticket.header.TicketHeaderView
    public final void fillHeader(HeaderSpec headerSpec) {
        // A null view from a failed or unknown spec skips sizing and just clears its area.
        View background = createView(headerSpec.getBackgroundElement());
        setFullSize(background);
        addChildToArea(R.id.tickeos_ticket_header_background, background);
        View left = createView(headerSpec.getLeftElement());
        setFullSize(left);
        addChildToArea(R.id.tickeos_ticket_header_left, left);
        applyZeroPadding(headerSpec.getLeftElement(), left);
        View linearSpec = createView(headerSpec.getTopElement());
        setFullSize(linearSpec);
        addChildToArea(R.id.tickeos_ticket_header_top, linearSpec);
        View bottom = createView(headerSpec.getBottomElement());
        setFullSize(bottom);
        addChildToArea(R.id.tickeos_ticket_header_bottom, bottom);
        View right = createView(headerSpec.getRightElement());
        setFullSize(right);
        addChildToArea(R.id.tickeos_ticket_header_right, right);
        applyZeroPadding(headerSpec.getRightElement(), right);
    }
}
