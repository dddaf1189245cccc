/*
 * Shows one quick-access location as a clickable tile that can also receive drag-and-drop. The
 * static factory inflates the layout, binds a SmartLocationCandidate to it and fills in its name,
 * icon and accessibility text. The drag callbacks toggle a custom drawable state, so a hovered
 * tile can be styled by its background selector. A drop onto a tile whose candidate is incomplete
 * goes to the edit listener instead of being accepted.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import talnolor.ConcatUtil;
import talnolor.DragTarget;
import talnolor.TalnolorAppConfig;
import talnolor.TakeMeThereClickListener;
import talnolor.TakeMeThereLongClickListener;

public class TakeMeThereItemView extends LinearLayout implements DragTarget {

    public SmartLocationCandidate candidate;
    public EditItemClickListener editItemClickListener;
    public OnClickListener clickListener;

    public boolean dragHovered = false;
    /**
     * Extra drawable state merged in while a drag hovers over the tile.
     */
    public static final int[] DRAG_HOVERED_STATE_SET = {R.attr.state_drag_hovered};

    /**
     * The drag-and-drop layout is chosen when useDragAndDropStyle is set. The candidate is
     * assigned before the description is built, because the constructor ran with no candidate and
     * produced only the "add item" text.
     */
    public static TakeMeThereItemView inflate2(Context context, SmartLocationCandidate candidate, ViewGroup parent, int textColor, boolean useDragAndDropStyle) {
        TakeMeThereItemView view = (TakeMeThereItemView) LayoutInflater.from(context).inflate(useDragAndDropStyle ? R.layout.haf_takemethere_item_draganddrop : R.layout.haf_takemethere_item, parent, false);
        view.candidate = candidate;
        TextView nameView = view.findViewById(R.id.text_takemethere_name);
        // The name is shown only when the layout has a name view and the config flag is on. A null
        // title falls back to the empty-slot string.
        if (nameView != null && TalnolorAppConfig.instance.getBoolean("TAKEMETHERE_ITEM_NAME_VISIBLE", false)) {
            ViewUtils.setTextAndVisibility(nameView, candidate.getTitle() != null ? candidate.getTitle() : view.getContext().getString(R.string.haf_takemethere_empty_text));
            nameView.setTextColor(textColor);
        }

        ImageView imageView = view.findViewById(R.id.image_takemethere_icon);
        if (imageView != null) {
            Drawable drawable = candidate.getDrawable(view.getContext());
            // Candidates without their own drawable get the generic "add" icon.
            if (drawable == null) {
                drawable = view.getContext().getDrawable(R.drawable.haf_ic_takemethere_add);
            }
            imageView.setImageDrawable(drawable);
        }
        view.setContentDescription(view.buildContentDescription());
        return view;
    }

    public TakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // super is called directly because this class's own setOnClickListener only stores the
        // listener and never registers it.
        super.setOnClickListener(new TakeMeThereClickListener(this));
        setOnLongClickListener(new TakeMeThereLongClickListener(this));

        setContentDescription(buildContentDescription());
    }

    public void setEditItemClickListener(EditItemClickListener listener) {
        editItemClickListener = listener;
    }

    /**
     * Stores the listener in clickListener instead of registering it, so TakeMeThereClickListener
     * from the constructor stays the registered handler.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public final void onDragEnter() {
        setDragHovered(true);
    }

    @Override
    public final void onDragHover() {
        setDragHovered(true);
    }

    @Override
    public final void onDragExit() {
        setDragHovered(false);
    }

    @Override
    public final void onDragEnd() {
        setDragHovered(false);
    }

    @Override
    public final boolean onDrop() {
        setDragHovered(false);
        // An incomplete candidate is passed to the edit listener, if one is set, and the drop is
        // refused by returning false.
        if (!candidate.isComplete()) {
            if (candidate != null && editItemClickListener != null) {
                editItemClickListener.onEditItemClick(candidate);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (dragHovered) {
            // Reserves one slot in the state array so that mergeDrawableStates has room for the
            // drag-hovered attribute.
            extraSpace++;
            int[] drawableState = super.onCreateDrawableState(extraSpace);
            View.mergeDrawableStates(drawableState, DRAG_HOVERED_STATE_SET);
            return drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public void setDragHovered(boolean dragHovered) {
        this.dragHovered = dragHovered;
        // refreshDrawableState makes onCreateDrawableState run again, so the drag-hover look
        // changes at once.
        refreshDrawableState();
    }

    /**
     * With a title and a location whose text differs, gives "title location". If they are equal,
     * gives just the title. Without a location, the title is followed by the empty-slot text. With
     * no candidate or no title, gives the "add item" text.
     */
    public final String buildContentDescription() {
        if (candidate != null && candidate.getTitle() != null) {
            String title = candidate.getTitle();
            if (candidate.getLocation() != null) {
                if (!candidate.getTitle().equals(candidate.getLocation().toString())) {
                    return ConcatUtil.concat(title, " ").append(candidate.getLocation()).toString();
                }
                return title;
            } else {
                return ConcatUtil.concat(title, " ").append(getContext().getString(R.string.haf_descr_takemethere_empty_text)).toString();
            }
        } else {
            return getContext().getString(R.string.haf_descr_takemethere_add_item);
        }
    }


    public interface EditItemClickListener {
        void onEditItemClick(SmartLocationCandidate item);
    }
}
