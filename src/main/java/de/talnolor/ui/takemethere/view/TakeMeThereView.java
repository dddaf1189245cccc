/*
 * Shows the quick-access location history as a horizontal row of TakeMeThereItemView tiles and
 * rebuilds that row whenever the history's live item list changes. While attached to a window, the
 * view has an observer registered on that list, and it removes the observer again on detach. Each
 * update clears all children and inflates one tile per history entry, or per template entry when
 * the history is empty. A trailing empty tile is added while there is room, and then every tile
 * gets the shared selection click listener. In RTL with a leading divider, both the divider logic
 * and the padding are adjusted.
 */
package de.talnolor.ui.takemethere.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.data.history.SmartLocationResourceProvider;
import de.talnolor.utils.AppUtils;

import talnolor.TalnolorAppConfig;
import talnolor.TakeMeThereCandidateListener;
import talnolor.TakeMeThereSelectionClickListener;
import talnolor.ValueObserver;

import java.util.List;

public class TakeMeThereView extends LinearLayoutCompat {

    public static final int NONE = 0;
    public TakeMeThereListener listener;
    public TakeMeThereItemView.EditItemClickListener editItemClickListener;

    /** The type under which the view's item clicks are tracked (such as "tripplanner"). */
    public String trackingType;

    /**
     * Upper limit used only to decide whether a trailing empty tile is appended. It is read from
     * app config and defaults to 5.
     */
    public final int maxItemCount = TalnolorAppConfig.instance.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5);

    /**
     * Padding captured once in the constructor, so that the RTL padding adjustment always starts
     * from these values and never from an already reduced padding.
     */
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingLeft;
    public final int paddingBottom;

    public final int itemTextColor;
    public final boolean dragAndDropStyle;
    public final TakeMeThereCandidateListener editClickHandler;
    public final TakeMeThereSelectionClickListener itemClickListener;

    /**
     * Called with the current list on every change, and rebuilds the whole row from scratch.
     */
    public final ValueObserver<List<HistoryItem<SmartLocation>>> itemsObserver = items -> {
        removeAllViews();

        SmartLocationResourceProvider resourceProvider = new SmartLocationResourceProvider(getContext());
        // A null or empty history shows the resource provider's template items instead. Templates
        // also count toward maxItemCount.
        boolean asTemplates = items == null || items.isEmpty();
        int count = asTemplates ? resourceProvider.getTemplateItems().size() : items.size();
        for (int i = 0; i < count; i++) {
            SmartLocationCandidate candidate = asTemplates ?
                    resourceProvider.getTemplateItems().get(i) :
                    items.get(i).getData();

            TakeMeThereItemView itemView = TakeMeThereItemView.inflate2(TakeMeThereView.this.getContext(), candidate, this, TakeMeThereView.this.itemTextColor, TakeMeThereView.this.dragAndDropStyle);
            itemView.setEditItemClickListener(TakeMeThereView.this.editClickHandler);
            // store location to be able to find candidate from view when using drag & drop
            itemView.setTag(R.id.tag_drag_and_drop, asTemplates ? 0 : candidate.getLocation());
            addView(itemView);
        }

        // For example, 3 history items with the default limit of 5 give 3 tiles plus one empty
        // tile, 4 children in all. At 5 or more items, no empty tile is added.
        if (count < maxItemCount) {
            TakeMeThereItemView emptyItemView = TakeMeThereItemView.inflate2(TakeMeThereView.this.getContext(), SmartLocationCandidate.getEmpty(), this, TakeMeThereView.this.itemTextColor, TakeMeThereView.this.dragAndDropStyle);
            emptyItemView.setEditItemClickListener(TakeMeThereView.this.editClickHandler);
            addView(emptyItemView);
        }

        // Runs over all children, including the empty tile. Each call goes to
        // TakeMeThereItemView's override, which only stores the listener in the tile.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(TakeMeThereView.this.itemClickListener);
        }

    };

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean hasDividerBeforeChildAt(int direction) {
        // The parameter is used as a child index. In RTL with a leading divider, this returns true
        // when any child from that index on is not GONE. Otherwise RTL returns false, so only the
        // leading flag is used there.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            if ((getShowDividers() & SHOW_DIVIDER_BEGINNING) != 0) {
                for (int i = direction; i < getChildCount(); i++) {
                    if (getChildAt(i).getVisibility() != GONE) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return super.hasDividerBeforeChildAt(direction);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Work is posted to the UI thread when attached; the matching observer removal happens in
        // onDetachedFromWindow.
        // observeForever is never removed automatically; the observer lives until removed
        // explicitly.
        AppUtils.runOnUiThread(() -> History.getQuickAccessLocationHistory().getLiveItems().observeForever(itemsObserver));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Counterpart of the registration in onAttachedToWindow. Without it, observeForever would
        // keep this view reachable and keep rebuilding it.
        History.getQuickAccessLocationHistory().getLiveItems().removeObserver(itemsObserver);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (layoutDirection == LAYOUT_DIRECTION_RTL && (getShowDividers() & SHOW_DIVIDER_BEGINNING) != 0) {
            setGravity(Gravity.LEFT);
            // Left padding is reduced by the divider's intrinsic width. For example, a left
            // padding of 16 with a 4 px divider gives 12.
            setPadding(paddingLeft - getDividerDrawable().getIntrinsicWidth(), paddingTop, paddingRight, paddingBottom);
        }
    }

    public TakeMeThereView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        editClickHandler = new TakeMeThereCandidateListener(this);
        itemClickListener = new TakeMeThereSelectionClickListener(this);

        // Reads the item text color, defaulting to haf_text_normal, and the drag-and-drop style
        // flag, defaulting to false. The TypedArray is recycled in finally, even when a read
        // throws.
        TypedArray colorArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TakeMeThereView, 0, 0);
        try {
            itemTextColor = colorArray.getColor(R.styleable.TakeMeThereView_haf_itemTextColor, getContext().getColor(R.color.haf_text_normal));
            dragAndDropStyle = colorArray.getBoolean(R.styleable.TakeMeThereView_item_style_drag_and_drop, false);
        } finally {
            colorArray.recycle();
        }
    }

    public void setListener(TakeMeThereListener l, TakeMeThereItemView.EditItemClickListener el, String resultRequestKey) {
        listener = l;
        editItemClickListener = el;
        // The third argument is stored as trackingType.
        trackingType = resultRequestKey;
    }

    /** Told of the take-me-there item that the user picked. */
    public interface TakeMeThereListener {
        void onTakeMeThereSelected(SmartLocationCandidate candidate);
    }
}
