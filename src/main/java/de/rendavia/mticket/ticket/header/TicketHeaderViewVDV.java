/*
 * Lays out the VDV header. It builds background, left, right and bottom views from a HeaderSpec
 * (the top element is not used), places each in its area, and sizes the areas in multiples of the
 * template's block height. Left and right views span their area's width and are aligned by the
 * alignment of text, count-up or count-down specs. The bottom area is shown only when a bottom
 * view exists, and the background then grows to two blocks instead of one.
 */
package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.tickeos.mobile.android.R;

import talnolor.CountDownSpec;
import talnolor.CountUpSpec;
import talnolor.DensityUtils;
import talnolor.HeaderSpec;
import talnolor.TemplateConfig;
import talnolor.TextSpec;

public class TicketHeaderViewVDV extends TicketHeaderView {
    public TicketHeaderViewVDV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 8388629 = end | center_vertical, 8388627 = start | center_vertical
    public static Integer alignmentToGravity(String alignment) {
        if (alignment.equalsIgnoreCase("center")) {
            return 17;
        }
        if (alignment.equalsIgnoreCase("right")) {
            return Integer.valueOf(8388629);
        }
        return Integer.valueOf(8388627);
    }

    @Override // de.rendavia.mticket.ticket.header.TicketHeaderView
    public final int getLayoutId() {
        return R.layout.eos_ms_tickeos_ticket_header_vdv;
    }

    @Override // de.rendavia.mticket.ticket.header.TicketHeaderView
    public final void fillHeader(HeaderSpec headerSpec) {
        TemplateConfig oldViewMinimumHeight = (TemplateConfig) this.ticketState.getData().getConfig();
        int baseBlockHeight = oldViewMinimumHeight.getBlockHeight();
        View background = createView(headerSpec.getBackgroundElement());
        View leftText = createView(headerSpec.getLeftElement());
        View right = createView(headerSpec.getRightElement());
        View bottom = createView(headerSpec.getBottomElement());
        // All views are created before any is placed. A null view leaves its area untouched,
        // unlike passing null to addChildToArea, which would clear it.
        if (background != null) {
            addChildToArea(R.id.tickeos_ticket_header_background, background);
        }
        if (leftText != null) {
            // Width -1 fills the area, and height -2 wraps the content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            if (headerSpec.getLeftElement() instanceof TextSpec) {
                params.gravity = alignmentToGravity(((TextSpec) headerSpec.getLeftElement()).getAlignment()).intValue();
            } else if (headerSpec.getLeftElement() instanceof CountUpSpec) {
                params.gravity = alignmentToGravity(((CountUpSpec) headerSpec.getLeftElement()).getAlignment()).intValue();
            } else if (headerSpec.getLeftElement() instanceof CountDownSpec) {
                params.gravity = alignmentToGravity(((CountDownSpec) headerSpec.getLeftElement()).getAlignment()).intValue();
            } else {
                // Other element types default to start with vertical centring; the right side
                // below defaults to end instead.
                params.gravity = 8388627;
            }
            leftText.setLayoutParams(params);
            addChildToArea(R.id.tickeos_ticket_header_left, leftText);
        }
        if (right != null) {
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
            if (headerSpec.getRightElement() instanceof TextSpec) {
                params2.gravity = alignmentToGravity(((TextSpec) headerSpec.getRightElement()).getAlignment()).intValue();
            } else if (headerSpec.getRightElement() instanceof CountUpSpec) {
                params2.gravity = alignmentToGravity(((CountUpSpec) headerSpec.getRightElement()).getAlignment()).intValue();
            } else if (headerSpec.getRightElement() instanceof CountDownSpec) {
                params2.gravity = alignmentToGravity(((CountDownSpec) headerSpec.getRightElement()).getAlignment()).intValue();
            } else {
                params2.gravity = 8388629;
            }
            right.setLayoutParams(params2);
            addChildToArea(R.id.tickeos_ticket_header_right, right);
        }
        ViewGroup oldContainer = this.headerAreas.get(Integer.valueOf(R.id.tickeos_ticket_header_bottom));
        if (bottom == null) {
            // 8 is GONE, so an absent bottom element takes no space; 0 below makes the area
            // visible again.
            oldContainer.setVisibility(8);
        }
        if (bottom != null) {
            // A bottom view that is itself a ViewGroup also gets one block of height before it is
            // added.
            if (bottom instanceof ViewGroup) {
                ViewGroup vgBottom = (ViewGroup) bottom;
                setAreaHeight(vgBottom, baseBlockHeight);
            }
            addChildToArea(R.id.tickeos_ticket_header_bottom, bottom);
            oldContainer.setVisibility(0);
        }
        // Left, right and bottom are each one block high. The background covers one block, or two
        // when a bottom view exists: a block height of 40 gives 40 dp rows and an 80 dp
        // background.
        setAreaHeight(this.headerAreas.get(Integer.valueOf(R.id.tickeos_ticket_header_left)), baseBlockHeight);
        setAreaHeight(this.headerAreas.get(Integer.valueOf(R.id.tickeos_ticket_header_right)), baseBlockHeight);
        setAreaHeight(this.headerAreas.get(Integer.valueOf(R.id.tickeos_ticket_header_bottom)), baseBlockHeight);
        if (bottom == null) {
            setAreaHeight(this.headerAreas.get(Integer.valueOf(R.id.tickeos_ticket_header_background)), baseBlockHeight);
            return;
        }
        setAreaHeight(this.headerAreas.get(Integer.valueOf(R.id.tickeos_ticket_header_background)), baseBlockHeight * 2);
    }

    public final void setAreaHeight(ViewGroup area, int blockCount) {
        // blockCount is taken as dp and converted to pixels for the current display density.
        int desiredHeight = DensityUtils.dpToPx(getContext(), blockCount);
        if (area != null) {
            ViewGroup.LayoutParams params = area.getLayoutParams();
            // Existing layout params keep their type and width and only get the new height; an
            // area without params gets new ones with match-parent width. A null area is ignored.
            if (params != null) {
                params.height = desiredHeight;
            } else {
                params = new ViewGroup.LayoutParams(-1, desiredHeight);
            }
            area.setLayoutParams(params);
            area.requestLayout();
        }
    }
}
