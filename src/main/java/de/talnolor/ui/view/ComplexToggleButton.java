package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.utils.ViewUtils;

/**
 * A toggle button whose face is a layout with an image, e.g. a product icon in a filter bar. A
 * click flips its checked state; the state shows through state_checked in its drawables and goes
 * to the {@link OnCheckedChangeListener}.
 */
public class ComplexToggleButton extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public final ImageView imageView;
    private boolean checked;
    /**
     * Set while the listener runs, so a listener that sets the state again is not called anew.
     */
    private boolean broadcasting;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ComplexToggleButton button, boolean isChecked);
    }

    public ComplexToggleButton(Context context) {
        this(context, null);
    }

    public ComplexToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        // A default clickable background is added only when none was set, for example from XML.
        if (getBackground() == null) {
            ViewUtils.setClickableViewBackground(this);
        }
        imageView = new ImageView(context);
        // The image shows the button's checked and pressed states too.
        imageView.setDuplicateParentStateEnabled(true);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Calls the listener only when the state changes.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        try {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        } finally {
            broadcasting = false;
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The state flips before the normal click handling, so click listeners see the new state.
     */
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setChecked(checked);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setCheckable(true);
        info.setChecked(checked);
    }
}
