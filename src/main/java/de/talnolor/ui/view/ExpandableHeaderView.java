/*
 * Vertical header made of a tappable headline row and one content child that slides up beneath the
 * headline to collapse and back down to expand. All movement is done by translating the content
 * view; the offsets derived from that translation are clamped between a collapsed and an expanded
 * value. A tap toggles the state and notifies the ExpandListeners, while onOffsetChanged moves the
 * content from outside, unless the user collapsed it by tapping. onFinishInflate must run before
 * any offset method, because it requires exactly one XML child and wraps it in the content
 * container that the offsets are measured against.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.ui.utils.ExpandBehaviour;

import talnolor.CollapseUpdateListener;
import talnolor.ExpandUpdateListener;
import talnolor.ExpandableHeader;

import java.util.ArrayList;

public class ExpandableHeaderView extends LinearLayout implements CoordinatorLayout.AttachedBehavior, ExpandableHeader {
    public static final int DEFAULT_VALUE = 0;

    public View contentView;
    public ViewGroup contentContainer;

    /**
     * Starts expanded; collapse and expand return early when the view is already in the target
     * state.
     */
    public boolean expanded = true;
    public final ImageView expandIcon;
    /**
     * Listeners are notified only from headline taps, right after the animation starts.
     */
    public final ArrayList<ExpandListener> listeners = new ArrayList<>();

    public ExpandableHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Custom drawing order lets getChildDrawingOrder draw the headline over the sliding
        // content.
        setChildrenDrawingOrderEnabled(true);

        // Inflated without attaching and then added, so the headline is child 0 before any XML
        // children arrive, which onFinishInflate relies on.
        final View clickableHeadline = LayoutInflater.from(getContext()).inflate(R.layout.haf_expand_headline, this, false);
        clickableHeadline.setOnClickListener(new HeaderClickListener());
        addView(clickableHeadline);

        expandIcon = findViewById(R.id.expand_header_icon);
        TextView headlineView = findViewById(R.id.expand_header_text);
        // attrs is null when the view is built in code, and the headline keeps the text from its
        // layout.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableHeaderView);
            headlineView.setText(array.getString(R.styleable.ExpandableHeaderView_titleText));
            array.recycle();
        }
    }

    @Override
    public final void onOffsetChanged(int offset) {
        // The content is moved so that its offset matches the one given: with an expanded offset
        // of 400 and offset 350, translationY becomes -50.
        if (!userTriggered) {
            contentView.setTranslationY(-(getExpandedOffset() - offset));
            onHeaderMoved();

            // Uses the clamped current offset, so only exact arrival at either end flips the
            // expanded flag and the icon.
            if (getCurrentOffset() == getCollapsedOffset()) {
                expanded = false;
                expandIcon.animate().rotationX(180).start();
            }

            if (getCurrentOffset() == getExpandedOffset()) {
                expanded = true;
                expandIcon.animate().rotationX(0).start();
            }
        }
    }

    /**
     * Set when the user collapsed the header by tapping it; offset changes are ignored while it is set.
     */
    public boolean userTriggered = false;

    @Override
    public final void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        // The content slides 100 pixels beyond its own height. The full short duration applies
        // only when starting fully expanded; a partly moved header finishes in 100 ms.
        contentView.animate()
                .translationY(-contentView.getHeight() - 100)
                .setDuration(getCurrentOffset() == getExpandedOffset() ? getResources().getInteger(R.integer.material_motion_duration_short_2) : 100)
                .setUpdateListener(new CollapseUpdateListener(this))
                .start();
        expandIcon.animate().rotationX(180).start();
    }

    @Override
    public final void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // The full duration applies only when starting fully collapsed; from any other offset the
        // content returns in 100 ms.
        contentView.animate()
                .translationY(0)
                .setDuration(getCurrentOffset() == getCollapsedOffset() ? getResources().getInteger(R.integer.material_motion_duration_medium_1) : 100)
                .setUpdateListener(new ExpandUpdateListener(this))
                .start();
        expandIcon.animate().rotationX(0).start();
    }

    public final void onHeaderMoved() {
        // Only a CoordinatorLayout parent is told that dependent views must follow this header.
        if (getParent() instanceof CoordinatorLayout) {
            ((CoordinatorLayout) getParent()).dispatchDependentViewsChanged(this);
        }
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        // With two children, i = 0 maps to 1 and i = 1 maps to 0, so the content container is
        // drawn first and the headline last, on top.
        int rev = i - 1;
        return rev < 0 ? childCount - 1 : rev;
    }

    @Override
    public final CoordinatorLayout.Behavior getBehavior() {
        // A new behaviour instance is returned on every call.
        return new ExpandBehaviour();
    }

    @Override
    public final int getCollapsedOffset() {
        // Example: a total height of 400 and a container height of 300 give a collapsed offset of
        // 100.
        return getHeight() - contentContainer.getHeight();
    }

    @Override
    public final int getExpandedOffset() {
        // With a height of 400 and no bottom padding on the container, the expanded offset is 400.
        return getHeight() - contentContainer.getPaddingBottom();
    }

    @Override
    public final int getCurrentOffset() {
        // Expanded offset plus translation, clamped: 400 + (-50) gives 350, while a translation of
        // -500 gives -100, which is raised to the collapsed offset of 100.
        return Math.min(getExpandedOffset(), Math.max((int) (getExpandedOffset() + contentView.getTranslationY()), getCollapsedOffset()));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Two children means the inflated headline plus the single content child from XML.
        if (getChildCount() != 2) {
            throw new IllegalStateException("expected exactly one child view");
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setBackgroundColor(getResources().getColor(R.color.haf_tariff_exp_header_background));
            child.setLayoutDirection(getLayoutDirection());
        }

        // The XML child is moved into the inflated container, which then takes its place as child
        // 1.
        contentView = getChildAt(1);
        removeView(contentView);
        contentContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_expandable_header_content, this, false);
        contentContainer.setLayoutDirection(getLayoutDirection());
        contentContainer.addView(contentView);
        addView(contentContainer);
    }

    public interface ExpandListener {
        void onExpanded();

        void onCollapsed();
    }

    public final static class RecyclerScrollCallback implements ExpandListener {
        public final RecyclerView recyclerView;

        public RecyclerScrollCallback(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onExpanded() {
            // Expanding scrolls the list back to its first item; collapsing does nothing.
            recyclerView.scrollToPosition(0);
        }

        @Override
        public void onCollapsed() {
        }
    }

    public final class HeaderClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (expanded) {
                // Set before collapsing so that later offset changes cannot pull the content back;
                // the flag is cleared only by a tap that expands.
                userTriggered = true;
                collapse();
                for (ExpandListener expandListener : listeners) {
                    expandListener.onCollapsed();
                }
            } else {
                userTriggered = false;
                expand();
                for (ExpandListener expandListener : listeners) {
                    expandListener.onExpanded();
                }
            }
        }
    }
}
