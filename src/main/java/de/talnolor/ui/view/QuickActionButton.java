/*
 * One quick action shown either as a single button with its icon above the text or as a separate
 * icon and label, chosen once at construction from the static flag of QuickactionView. Only the
 * child fields of the chosen layout are assigned and the others stay null, so every setter
 * branches on the same flag.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

/**
 * single button, used in Quickaction View
 */
public class QuickActionButton extends RelativeLayout {

    public final boolean useTextRight;
    public Button button;
    public ImageView icon;
    public TextView label;

    public QuickActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Copied into a final field so later changes of the static flag do not switch this
        // instance between layouts; the flag must already hold the wanted value when this button
        // is inflated.
        useTextRight = QuickactionView.textNextToIcon;

        LayoutInflater.from(getContext()).inflate(
                !useTextRight ? R.layout.haf_button_quickaction : R.layout.haf_button_quickaction_text_right,
                this,
                true);

        if (useTextRight) {
            icon = findViewById(R.id.quickaction_button_icon);
            label = findViewById(R.id.quickaction_button_text);
        } else {
            button = findViewById(R.id.quickaction_button);
        }

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.QuickActionButton,
                0, 0);

        try {
            if (useTextRight) {
                icon.setImageDrawable(a.getDrawable(R.styleable.QuickActionButton_imageDrawable));
                label.setText(a.getText(R.styleable.QuickActionButton_text));
            } else {
                // The icon goes into the top compound drawable slot, which places it above the
                // text.
                button.setCompoundDrawablesWithIntrinsicBounds(null, a.getDrawable(R.styleable.QuickActionButton_imageDrawable), null, null);
                button.setText(a.getText(R.styleable.QuickActionButton_text));
            }
        } finally {
            a.recycle();
        }
    }

    public void setImageDrawable(@DrawableRes int drawableId) {
        if (useTextRight) {
            icon.setImageResource(drawableId);
        } else {
            // The 0 ids leave the left, right and bottom slots empty.
            button.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }
    }

    public void setText(String text) {
        if (useTextRight) {
            label.setText(text);
        } else {
            button.setText(text);
        }
    }

    /**
     * The divider views exist only in the text-right layout, so in the other layout this and
     * setVerticalDivider have no effect.
     */
    public void setHorizontalDivider(boolean visible) {
        if (useTextRight) {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_horizontal_divider), visible);
        }
    }

    public void setVerticalDivider(boolean visible) {
        if (useTextRight) {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_vertical_divider), visible);
        }
    }

}
