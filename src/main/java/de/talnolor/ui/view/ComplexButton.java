/*
 * Builds the title and summary text views in code, stacked vertically, with no layout file. Both
 * children share the parent's drawable state, so a press on the button shows on them too. The
 * title and description setters write straight to the title view, the summary setter goes through
 * ViewUtils, and setEnabled passes the flag on to both children.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.utils.ViewUtils;

/**
 * A button of two lines: a title and, below it, a summary (such as the current value of an
 * option); an empty summary is hidden.
 */
public class ComplexButton extends LinearLayout {
    private final TextView titleView;
    private final TextView summaryView;

    public ComplexButton(Context context) {
        this(context, null);
    }

    public ComplexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        setFocusable(true);
        // A background given in the layout's attributes is kept; only a view without one gets the
        // default clickable background.
        if (getBackground() == null) {
            ViewUtils.setClickableViewBackground(this);
        }
        titleView = new TextView(context);
        titleView.setDuplicateParentStateEnabled(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        summaryView = new TextView(context);
        summaryView.setDuplicateParentStateEnabled(true);
        // The summary starts hidden, so a button whose summary is never set stays one line high.
        summaryView.setVisibility(View.GONE);
        addView(summaryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /** The title's description for accessibility services. */
    public CharSequence getTitleDescription() {
        return titleView.getContentDescription();
    }

    public void setTitleDescription(CharSequence description) {
        titleView.setContentDescription(description);
    }

    public CharSequence getSummaryText() {
        return summaryView.getText();
    }

    /**
     * ViewUtils sets the text and the summary's visibility in one call, which is how an empty
     * summary gets hidden again.
     */
    public void setSummaryText(CharSequence text) {
        ViewUtils.setTextAndVisibility(summaryView, text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        summaryView.setEnabled(enabled);
    }
}
