package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.ViewUtils;

/**
 * View that displays a description/summary of the current option state and provides a button
 * to reset the option to default.
 */

public class OptionDescriptionView extends HorizontalSwipeLayout {

    public final String labelText;
    public final View dividerTop;
    public final TextView descriptionView;
    public final ImageButton resetButton;
    public final View clickableBackground;
    public final View background;
    public final View swipeBackground;

    public static final int DEFAULT_VISIBILITY = View.VISIBLE;
    public final int labelStyle;

    public String descriptionText;

    public OptionDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Swiping is off by default, so the swipe background is hidden until setSwipeEnabled(true)
        // is called.
        swipeEnabled = false;

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_option_description, this, true);

        dividerTop = findViewById(R.id.view_options_divider_top);
        descriptionView = findViewById(R.id.text_option_description);
        resetButton = findViewById(R.id.button_option_reset);
        clickableBackground = findViewById(R.id.view_options_clickable_background);
        background = findViewById(R.id.view_options_background);
        swipeBackground = findViewById(R.id.view_swipe_background);

        ViewUtils.setVisible(swipeBackground, swipeEnabled);

        // Attributes are read only from the layout; no default style or theme style is applied
        // (both zero).
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OptionDescriptionView,
                0, 0);

        // The TypedArray is recycled in finally so it is returned even if a lookup throws.
        try {
            if (resetButton != null) {
                // The attribute holds a raw View visibility constant; when it is absent the view
                // stays VISIBLE.
                resetButton.setVisibility(a.getInteger(R.styleable.OptionDescriptionView_resetButtonVisibility, DEFAULT_VISIBILITY));
            }
            if (dividerTop != null) {
                dividerTop.setVisibility(a.getInteger(R.styleable.OptionDescriptionView_dividerTopVisibility, DEFAULT_VISIBILITY));
            }
            if (descriptionView != null) {
                descriptionView.setTextColor(a.getColor(R.styleable.OptionDescriptionView_descriptionTextColor, getContext().getColor(R.color.haf_text_normal)));
                // Zero or a negative value means no limit is set and the TextView keeps its own
                // max lines.
                int maxLines = a.getInt(R.styleable.OptionDescriptionView_descriptionMaxLines, 0);
                if (maxLines > 0) {
                    descriptionView.setMaxLines(maxLines);
                }
            }

            labelStyle = a.getResourceId(R.styleable.OptionDescriptionView_descriptionLabelStyle, R.style.HaCon_Text_OptionDescription_Label);
            // The label is a format pattern that receives the description text as its argument in
            // setDescriptionText.
            String label = a.getString(R.styleable.OptionDescriptionView_descriptionLabelText);
            if (label == null) {
                label = getContext().getString(R.string.haf_options_description);
            }
            labelText = label;

            // In display-only mode both backgrounds are cleared, which removes any pressed or
            // ripple feedback.
            if (a.getBoolean(R.styleable.OptionDescriptionView_displayOnly, false)) {
                if (clickableBackground != null) {
                    clickableBackground.setBackground(null);
                }
                if (background != null) {
                    background.setBackground(null);
                }
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the description text of the option.
     *
     * @param text CharSequence describing the current option state. This will be set after
     *             a prefix such as "Options: ". Don't provide a prefix yourself.
     *             If text is null, label and text is removed.
     */
    public void setDescriptionText(CharSequence text) {

        // Null clears both the visible text and the accessibility description, and descriptionText
        // keeps its previous value.
        if (text == null) {
            setContentDescription(null);
            descriptionView.setText(null);
            return;
        }

        descriptionText = text + "";

        // create label style to the label text gets another text style than the description text
        SpannableString spannable = new SpannableString(String.format(labelText, text));
        // The label length is the formatted length minus the inserted text length. For example,
        // "Options: %s" with "Fast" gives 13 - 4 = 9, so the first 9 characters are styled. This
        // holds only if the pattern puts the text at the end.
        int labelTextCount = spannable.length() - text.length();
        if (labelTextCount > 0) {
            spannable.setSpan(new TextAppearanceSpan(getContext(), labelStyle), 0, labelTextCount, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        descriptionView.setText(spannable);
        // The accessibility description uses the plain text without the label styling.
        setContentDescription(getResources().getString(R.string.haf_descr_options, descriptionText));
    }

    /**
     * Sets the visibility of the divider on the top
     *
     * @param visibility the visibility to set for the divider on the top
     */
    public void setDividerTopVisibility(int visibility) {
        dividerTop.setVisibility(visibility);
    }

    /**
     * Sets the visibility of the reset button
     *
     * @param visibility the visibility the button should have
     */
    public void setResetButtonVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    /**
     * Sets a listener for the reset button click
     *
     * @param listener the listener for the button click
     */
    public void setResetClickListener(OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    /**
     * Sets if the view is swipe enabled or disabled, and updates the swipe background visibility
     * as well
     *
     * @param enabled true, if swipe should be enabled, false otherwise
     */
    @Override
    public void setSwipeEnabled(boolean enabled) {
        super.setSwipeEnabled(enabled);

        ViewUtils.setVisible(swipeBackground, enabled);
    }
}
