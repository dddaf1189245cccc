/*
 * Horizontal LinearLayout that inflates one of two search button layouts, chosen by the compact
 * attribute. It optionally recolors the button text, hands clicks to a SearchButtonClickListener
 * built with this view, and stores the listener given to setOnSearchListener. setEnabled also
 * enables or disables every direct child.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import talnolor.SearchButtonClickListener;

/**
 * Custom view that renders a search button, optionally in a compact layout.
 */
@Deprecated
public class OnlineOfflineSearchButton extends LinearLayout {
    public Button searchButton;
    public OnSearchListener searchListener;

    public boolean compact;
    public int textColor;

    public OnlineOfflineSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OnlineOfflineSearchButton, 0, 0);
            try {
                compact = ta.getBoolean(R.styleable.OnlineOfflineSearchButton_compact, false);
                textColor = ta.getColor(R.styleable.OnlineOfflineSearchButton_buttonTextColor, 0);
            } finally {
                ta.recycle();
            }
        }

        this.setOrientation(HORIZONTAL);

        // The compact flag must be read before inflating because it selects the layout.
        LayoutInflater.from(getContext()).inflate(compact ? R.layout.haf_view_online_offline_search_button_compact : R.layout.haf_view_online_offline_search_button, this, true);

        // In the layout editor, no button lookup or click handling is set up.
        if(isInEditMode()) {
            return;
        }

        searchButton = findViewById(R.id.button_search_default);

        // A color of 0 is the attribute default and leaves the layout's own text color in place.
        if(searchButton != null && textColor != 0) {
            searchButton.setTextColor(textColor);
        }

        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Children are updated through ViewUtils.setEnabled, so the inner button follows the
        // container's state.
        for (int i = 0; i < getChildCount(); i++) {
            ViewUtils.setEnabled(getChildAt(i), enabled);
        }
    }

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface OnSearchListener {
        void onSearch();
    }
}
