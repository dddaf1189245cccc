/*
 * Vertical, centered footer button that inflates an icon and a label, filling them from the XML
 * attributes image_src and text_content. The label is hidden at construction when the config flag
 * MAP_FLYOUT_FOOTER_SHOW_TEXTS is false; it is shown when the flag is absent.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

public class FlyoutFooterButton extends LinearLayout {
    public final AppCompatImageView iconView;
    public final AppCompatTextView textView;

    public FlyoutFooterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate layout containing text view and image view
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_flyout_footer_button, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Both views are found by the platform ids icon and text1 inside the inflated layout.
        iconView = findViewById(android.R.id.icon);
        textView = findViewById(android.R.id.text1);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FlyoutFooterButton, 0, 0);
            try {
                // apply all attributes defined in XML to inflated layout
                int src = array.getResourceId(R.styleable.FlyoutFooterButton_image_src, 0);
                CharSequence text = array.getText(R.styleable.FlyoutFooterButton_text_content);

                // A resource id of 0 means no image attribute, and the icon then keeps its layout
                // default; a missing icon view is skipped.
                if (iconView != null && src != 0) {
                    iconView.setImageResource(src);
                }

                ViewUtils.setText(textView, text);
            } finally {
                array.recycle();
            }
        }

        // hide text, if only icons should be displayed
        ViewUtils.setVisible(textView, MainConfig.instance.getBoolean("MAP_FLYOUT_FOOTER_SHOW_TEXTS", true));
    }

    /**
     * Only the text changes; a label hidden by the config flag stays hidden.
     */
    public void setText(CharSequence text) {
        ViewUtils.setText(textView, text);
    }
}
