/*
 * Adds a connection header on top of ExpandableView by inflating its own layout into the view. The
 * right-hand command button is tinted with the primary color, and its icon switches between the
 * expand and collapse images whenever the expanded state is set. The click listener goes on the
 * surrounding container, while the other setters change only the button. Those button setters
 * check for null, so a layout without the button is tolerated.
 */
package de.talnolor.ui.groupplanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import de.talnolor.android.R;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.utils.AppUtils;

public class ConnectionExpandableView extends ExpandableView {

    public ImageButton rightCommandButton;
    public View rightCommandContainer;

    public ConnectionExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_expandable_connection, this,
                true);
        // The button may be null, and every button setter below repeats this check.
        rightCommandButton = findViewById(de.talnolor.common.R.id.button_right_action);

        if (rightCommandButton != null) {
            rightCommandButton.setColorFilter(
                    ContextCompat.getColor(getContext(), de.talnolor.R.color.haf_primary));
        }

        rightCommandContainer = findViewById(de.talnolor.common.R.id.expandable_connection_container);
    }

    @Override
    public void setExpanded(final boolean expanded) {
        // The icon change is wrapped in a Runnable and handed to AppUtils.runOnUiThread instead of
        // running directly. The superclass method is not called, so only the icon is updated here.
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rightCommandButton
                        .setImageResource(expanded ? R.drawable.haf_connection_collapse : R
                                .drawable.haf_connection_expand);
            }
        });
    }

    public void setRightCommandButtonBackground(Drawable drawable) {
        if (rightCommandButton != null) {
            ViewCompat.setBackground(rightCommandButton, drawable);
        }
    }

    public void setRightCommandButtonClickable(boolean clickable) {
        if (rightCommandButton != null) {
            rightCommandButton.setClickable(clickable);
        }
    }

    public void setRightCommandButtonDescription(String description) {
        if (rightCommandButton != null) {
            rightCommandButton.setContentDescription(description);
        }
    }

    /**
     * <strong>Do not use this anymore because expand/collapse icons are now used per default.</strong>
     */
    @Deprecated
    public void setRightCommandButtonIcon(@DrawableRes int drawable) {
        if (rightCommandButton != null) {
            // A value of -1 hides the button entirely. Any other value becomes the image and makes
            // the button visible again, even after an earlier hide.
            if (drawable == -1) {
                rightCommandButton.setVisibility(GONE);
            } else {
                rightCommandButton.setImageResource(drawable);
                rightCommandButton.setVisibility(VISIBLE);
            }
        }
    }

    public void setRightCommandButtonListener(View.OnClickListener listener) {
        // The listener is set on the container view, not on the button, so clicks anywhere in that
        // container trigger it.
        if (rightCommandContainer != null) {
            rightCommandContainer.setOnClickListener(listener);
        }
    }

    /**
     * Looks up the title view on each call instead of keeping it in a field.
     */
    public void setTitleText(String title) {
        ((TextView) findViewById(de.talnolor.common.R.id.expandable_connection_container_title)).setText(title);
    }
}
