/*
 * Vertical composite control that inflates a title label, a SeekBar and a value label, sets the
 * title from the XML attribute textTitle, and passes progress and listener calls straight to the
 * inner SeekBar. The value label is never filled from the SeekBar itself: callers set it through
 * setValueText, which also rebuilds the SeekBar's accessibility description from whatever title is
 * showing at that moment. For that reason the title should be set before the value text.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.talnolor.android.R;

/**
 * Seekbar which should be displayed with title and value.
 */
public class DetailedSeekBar extends LinearLayout {
    /**
     * Exposed as public final fields, so callers can reach the inner views directly as well as
     * through the setters below.
     */
    public final TextView titleView;
    public final SeekBar seekBar;
    public final TextView valueView;

    public DetailedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // inflate layout containing seekbar, title, and value
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_detailed_seek_bar, this, true);
        titleView = findViewById(R.id.seek_detailedseekbar_title);
        seekBar = findViewById(R.id.seek_detailedseekbar_seekbar);
        valueView = findViewById(R.id.seek_detailedseekbar_value);

        // apply all attributes defined in XML to inflated layout
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DetailedSeekBar, 0, 0);
        try {
            // getText returns null when textTitle is not given in XML, which leaves the title
            // empty.
            titleView.setText(array.getText(R.styleable.DetailedSeekBar_textTitle));
        } finally {
            // Recycling in finally returns the TypedArray even if setting the text throws.
            array.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // update enabled status of all inner views
        for (int i = 0; i < getChildCount(); i++) {
            // Only direct children of this layout are toggled here.
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValueText(CharSequence valueText) {
        valueView.setText(valueText);
        // The description joins the current title and the value with a space, e.g. "Speed" and "5
        // km/h" give "Speed 5 km/h"; a later setTitle does not refresh it.
        seekBar.setContentDescription(titleView.getText() + " " + valueText);
    }
}
