/*
 * A vertical slider cell that shows one time label split into a primary line over a secondary
 * line, colored from theme attributes. The constructor resolves four colors once, builds both text
 * views and applies colors through updateTextColors. setOutOfBounds calls updateTextColors again,
 * but only when the flag changes. setVals copies a label and its start and end times from a page
 * or another value, and the getters return them through the TimeValue interface.
 */
package de.rendavia.mticket.view.dateslider.timeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tickeos.mobile.android.R;

import talnolor.TimeSliderPage;
import talnolor.TimeValue;

/**
 * Holds two text views stacked.
 */
@SuppressWarnings("unused")
public class TimeLayoutView extends LinearLayout implements TimeValue {

    /**
     * Set once at construction; when true, both lines are bold and the primary line takes
     * todayColor unless the cell is out of bounds.
     */
    public final boolean today;
    public final int defaultTextColor;
    public final int todayColor;
    public final int secondaryTextColor;
    public final int pastColor;

    public final TextView primaryText;
    public final TextView secondaryText;
    public String text;
    public long startTime;
    public long endTime;
    public boolean outOfBounds = false;

    public TimeLayoutView(Context context, boolean today, int primarySize, int secondarySize, float lineSpacingMultiplier) {
        super(context);

        this.today = today;

        // One TypedValue is reused, and each resolveAttribute call overwrites it, so data is read
        // right after every call.
        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_future, typedValue, true);
        defaultTextColor = typedValue.data;

        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_today, typedValue, true);
        todayColor = typedValue.data;

        // The secondary line resolves the same future attribute as defaultTextColor.
        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_future, typedValue, true);
        secondaryTextColor = typedValue.data;

        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_past, typedValue, true);
        pastColor = typedValue.data;


        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        primaryText = new TextView(context);
        primaryText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, primarySize);
        secondaryText = new TextView(context);
        secondaryText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, secondarySize);

        primaryText.setLineSpacing(0, lineSpacingMultiplier);

        // Top padding is in pixels: 5 when not today, and when today 5 minus primarySize/15
        // truncated, so size 30 gives 3 and size 14 gives 5.
        if (today) {
            primaryText.setTypeface(Typeface.DEFAULT_BOLD);
            secondaryText.setTypeface(Typeface.DEFAULT_BOLD);

            // top padding shrinks with the primary text size
            primaryText.setPadding(0, 5 - (int) (primarySize / 15d), 0, 0);
        } else {
            primaryText.setPadding(0, 5, 0, 0);
        }

        updateTextColors();

        addView(primaryText);
        addView(secondaryText);
    }

    @Override
    public void setOutOfBounds(boolean outOfBounds) {
        if (outOfBounds == this.outOfBounds) {
            return;
        }
        this.outOfBounds = outOfBounds;
        updateTextColors();
    }

    /**
     * Out of bounds overrides everything and paints both lines pastColor; otherwise only the
     * primary color depends on today. Because the method is final, the constructor call always
     * runs this version.
     */
    public final void updateTextColors() {
        if (outOfBounds) {
            primaryText.setTextColor(pastColor);
            secondaryText.setTextColor(pastColor);
        } else if (today) {
            primaryText.setTextColor(todayColor);
            secondaryText.setTextColor(secondaryTextColor);
        } else {
            primaryText.setTextColor(defaultTextColor);
            secondaryText.setTextColor(secondaryTextColor);
        }
    }

    @Override
    public void setVals(TimeSliderPage data) {
        this.text = data.label.toString();
        String[] split = text.split(" ");
        primaryText.setText(split[0]);
        secondaryText.setText(split[1]);

        this.startTime = data.startTime;
        this.endTime = data.endTime;
    }

    @Override
    public void setVals(TimeValue data) {
        this.text = data.getText().toString();
        String[] split = text.split(" ");
        primaryText.setText(split[0]);
        secondaryText.setText(split[1]);

        this.startTime = data.getStart();
        this.endTime = data.getEnd();
    }

    @Override
    public final CharSequence getText() {
        return text;
    }

    @Override
    public final long getStart() {
        return startTime;
    }

    @Override
    public final long getEnd() {
        return endTime;
    }

}
