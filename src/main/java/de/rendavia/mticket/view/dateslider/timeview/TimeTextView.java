/*
 * A single centered 25 dp text view used as a slider cell and colored from three theme colors:
 * past when out of bounds, otherwise today when bold and future when not. setVals sets the shown
 * text and the time range, and TextView itself supplies the interface's getText.
 */
package de.rendavia.mticket.view.dateslider.timeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import de.tickeos.mobile.android.R;

import talnolor.TimeSliderPage;
import talnolor.TimeValue;

@SuppressWarnings("unused")
public class TimeTextView extends AppCompatTextView implements TimeValue {

    /**
     * Chosen at construction; besides the bold typeface, it selects todayColor over futureColor.
     */
    public final boolean bold;

    public final int futureColor;
    public final int todayColor;
    public final int pastColor;

    public boolean outOfBounds = false;
    public long startTime;
    public long endTime;

    public TimeTextView(Context context, boolean bold) {
        super(context);

        this.bold = bold;

        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_future, typedValue, true);
        futureColor = typedValue.data;

        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_today, typedValue, true);
        todayColor = typedValue.data;

        context.getTheme().resolveAttribute(R.attr.eos_ms_tickeos_text_color_date_slider_past, typedValue, true);
        pastColor = typedValue.data;

        setGravity(Gravity.CENTER);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

        if (bold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }

        // outOfBounds still holds its initial false here, so the starting color depends only on
        // bold.
        if (outOfBounds) {
            setTextColor(pastColor);
        } else {
            if (bold) {
                setTextColor(todayColor);
            } else {
                setTextColor(futureColor);
            }
        }
    }

    @Override
    public void setOutOfBounds(boolean outOfBounds) {
        // Skips recoloring when the flag is unchanged; the branches below repeat the constructor's
        // color choice.
        if (outOfBounds == this.outOfBounds) {
            return;
        }
        this.outOfBounds = outOfBounds;
        if (outOfBounds) {
            setTextColor(pastColor);
        } else {
            if (bold) {
                setTextColor(todayColor);
            } else {
                setTextColor(futureColor);
            }
        }
    }

    @Override
    public void setVals(TimeSliderPage data) {
        // The label is shown whole, unlike TimeLayoutView, which splits it over two lines.
        this.setText(data.label);
        this.startTime = data.startTime;
        this.endTime = data.endTime;
    }

    @Override
    public void setVals(TimeValue data) {
        this.setText(data.getText());
        this.startTime = data.getStart();
        this.endTime = data.getEnd();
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
