/*
 * Wraps an icon and an inflated compound button in a horizontal row that acts as one checkable
 * control. A click anywhere on the row flips the inner button, and the row's checked state is the
 * inner button's state, so isChecked, setChecked and toggle all delegate to it. Every change of
 * the inner button, from a click or a setter, reaches the single registered listener through a
 * forwarder that reports the row itself as the source.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import de.talnolor.common.R;
import de.talnolor.utils.ViewUtils;

public class ProductCheckBox extends LinearLayout implements Checkable {

    public ImageView productIcon;
    public CompoundButton checkBox;

    public ProductCheckBox(Context context) {
        super(context);
    }

    public ProductCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must run before any other method, because every accessor reads productIcon or checkBox. A
     * background set in XML is kept; only a missing one is replaced by the clickable default.
     */
    public final void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setClickable(true);
        if (getBackground() == null) {
            ViewUtils.setClickableViewBackground(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_checkbox, this, true);
        productIcon = findViewById(R.id.image_product_icon);
        checkBox = findViewById(R.id.check_my_checkbox);
        // forward the checked-change events of the real checkbox
        checkBox.setOnCheckedChangeListener(new CheckedChangeForwarder());
        // Replaces the id the inner button had from the layout with a freshly generated one.
        int checkBoxId = ViewUtils.generateViewId();
        checkBox.setId(checkBoxId);
    }

    @Override
    public final boolean isChecked() {
        return checkBox.isChecked();
    }


    @Override
    public final boolean performClick() {
        // Flips the inner button first, so the listener has already been told of the new state
        // when the row's own click listener runs from super.performClick.
        checkBox.setChecked(!checkBox.isChecked());
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public final void toggle() {
        setChecked(!checkBox.isChecked());
    }


    public void setOnCheckedChangeListener(OnProductCheckedChangeListener onCheckedChangeListener) {
        // Only one listener is kept; a later call replaces it, and null stops forwarding.
        changeListener = onCheckedChangeListener;
    }

    public OnProductCheckedChangeListener changeListener;

    public interface OnProductCheckedChangeListener {
        void onChecked(View v, boolean isChecked);
    }

    public void setProductIcon(Drawable d) {
        productIcon.setImageDrawable(d);
    }

    public void setProductIcon(@DrawableRes int id) {
        productIcon.setImageResource(id);
    }

    public void setText(CharSequence text) {
        checkBox.setText(text);
    }

    public void setText(@StringRes int id) {
        checkBox.setText(id);
    }

    public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (changeListener != null) {
                // Reports the row rather than the inner button as the view, and reads the state
                // back from checkBox instead of using the callback argument.
                changeListener.onChecked(ProductCheckBox.this, checkBox.isChecked());
            }
        }

    }
}
