package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.model.Stop;
import de.talnolor.utils.CollectionsUtilsKt;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.RealtimeFormatterFactory;

import kotlinx.datetime.LocalDate;

import talnolor.TimelineLineState;

/**
 * Displays the arrival or departure of a stop.
 *
 */
public class StopTimeView extends AppCompatTextView {

    public TimelineLineState stopData;
    public boolean departure;
    public boolean countdownMode;
    public boolean initializing;
    /**
     * This is NORMAL unless the XML attribute or the setter picks a mode that sizes the width to
     * placeholder texts.
     */
    public WrapMode wrapContentWidth = WrapMode.NORMAL;
    /**
     * A value of 0 or less means the width must be computed again on the next measure; updateText
     * resets it.
     */
    public int cachedContentWidth;

    /**
     * How the width of the view is determined when it is not given exactly.
     */
    public enum WrapMode {
        NORMAL(0),
        MAX_REAL_TIME(1),
        MAX_APPROX_REAL_TIME(2);

        public final int value;

        WrapMode(int value) {
            this.value = value;
        }
    }

    /**
     * RealtimeFormatter to use
     */
    public RealtimeFormatter formatter;
    public boolean contentDescriptionDisabled;

    /**
     * Holds everything for one call to setUpdate; the LocalDate field is named location but is
     * used as the date.
     */
    public static final class StopTimeUpdate {
        public final Stop stop;
        public final boolean departure;
        public final boolean countdownMode;
        public final LocalDate location;

        public StopTimeUpdate(Stop stop, boolean departure, boolean countdownMode, LocalDate location) {
            this.stop = stop;
            this.departure = departure;
            this.countdownMode = countdownMode;
            this.location = location;
        }
    }

    public StopTimeView(Context context, AttributeSet set) {
        super(context, set);

        // Without attributes the formatter stays unset, so updateText throws once a stop is set
        // unless the model brings its own formatter.
        if(set == null) {
            return;
        }

        TypedArray a = getContext().getTheme().obtainStyledAttributes(set, R.styleable.StopTimeView,
                0, 0);

        try {
            // The flag keeps updateText, called through setWrapContentWidth, from measuring while
            // the view is still being built.
            initializing = true;
            // The integer has to match a WrapMode value (0 to 2); any other value throws.
            int wrapContentWidthId = a.getInteger(R.styleable.StopTimeView_wrapContentWidth, 0);
            boolean found = false;
            for (WrapMode mode : WrapMode.values()) {
                if (mode.value == wrapContentWidthId) {
                    setWrapContentWidth(mode);
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new IllegalArgumentException("Invalid WrapContentWidth! ID was " + wrapContentWidthId);
            }

            formatter = RealtimeFormatterFactory.getRealTimeFormatterForStopView(getContext(), a);

            contentDescriptionDisabled = a.getBoolean(R.styleable.StopTimeView_contentDescriptionDisabled, false);

            initializing = false;
        } finally {
            a.recycle();
        }

    }

    /**
     * Sets the stop and time to show
     *
     * @param stop         The stop to show
     * @param date         The date of the stop.
     * @param isDeparture  true to show the stop's departure, arrival otherwise
     */
    public void setStop(Stop stop, LocalDate date, boolean isDeparture) {
        stopData = new TimelineLineState(getContext(), stop, date, formatter);
        this.departure = isDeparture;
        updateText();
    }

    /**
     * Sets the stop and time to show
     *
     * @param model is the real stop, isDeparture, countdown mode
     */
    public void setUpdate(StopTimeUpdate model) {
        if (model != null) {
            stopData = new TimelineLineState(getContext(), model.stop, model.location, formatter);
            this.departure = model.departure;
            this.countdownMode = model.countdownMode;
            // The delay colour resource is changed on the shared formatter, so it also applies to
            // later updates of this view.
            this.formatter.setDelayColorResource("stationtable");

            updateText();
        }
    }

    /**
     * Sets the stop and time to show
     *
     * @param stop         The stop to show
     * @param isDeparture  true to show the stop's departure, arrival otherwise
     */
    public void setStop(TimelineLineState stop, boolean isDeparture) {
        stopData = stop;
        // A model without a formatter gets this view's formatter, and the model keeps it.
        if (stopData.getRealtimeFormatter() == null) {
            stopData.setRealtimeFormatter(formatter);
        }
        this.departure = isDeparture;
        updateText();
    }

    /**
     * Sets the stop, time and date to show
     *
     * @param stop         The stop to show
     * @param date         The date
     */
    public void setStop(Stop stop, LocalDate date) {
        stopData = new TimelineLineState(getContext(), stop, date, formatter);
        updateText();
    }

    /**
     * Sets the {@link WrapMode} for this View
     *
     * @param wrapContentWidth The {@link WrapMode} for this View
     */
    public void setWrapContentWidth(WrapMode wrapContentWidth) {
        this.wrapContentWidth = wrapContentWidth;

        updateText();
    }

    /**
     * @param countdownMode true to set or unset the countdown mode
     */
    public void setCountdownMode(boolean countdownMode) {
        this.countdownMode = countdownMode;

        updateText();
    }

    /**
     * @param departure true to show the stop's departure, arrival otherwise
     */
    public void setDeparture(boolean departure) {
        this.departure = departure;

        updateText();
    }

    public final void updateText() {
        if(stopData == null) {
            return;
        }

        if (stopData.getRealtimeFormatter() == null) {
            throw new IllegalStateException("RealtimeFromatter is null");
        }
        // cache key for the text of the current departure/countdown combination
        int textKey = departure ? (countdownMode ? 2 : 3) : (countdownMode ? 1 : 4);
        // The text is taken from the model's cache or built once by the supplier, with the empty
        // string as fallback.
        final TimelineLineState state = stopData;
        final boolean isCountdown = countdownMode;
        // The formatter's flag asks for the departure time when true (RealtimeFormatterBase.getScheduledStopTime).
        final boolean isDeparture = departure;
        setText(CollectionsUtilsKt.getOrPutCatching(stopData.getTextCache(), textKey, "",
                () -> isCountdown
                        ? state.getRealtimeFormatter().getFormattedCountdown(state.getConnection(), state.getDate(), isDeparture)
                        : state.getRealtimeFormatter().getFormattedTime(state.getConnection(), state.getDate(), isDeparture)));

        if (!initializing) {
            // New text invalidates the cached width, and the view is measured again at once.
            cachedContentWidth = 0;
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        if(contentDescriptionDisabled) {
            setContentDescription(null);
        } else {
            if (stopData.getRealtimeFormatter() == null) {
                throw new IllegalStateException("RealtimeFromatter is null");
            }
            // cache key for the description of the current departure/countdown combination
            int descriptionKey = departure ? (countdownMode ? 6 : 7) : (countdownMode ? 5 : 8);
            setContentDescription(CollectionsUtilsKt.getOrPutCatching(stopData.getTextCache(), descriptionKey, "",
                    () -> isCountdown
                            ? state.getRealtimeFormatter().getCountdownDescription(state.getConnection(), state.getDate(), isDeparture)
                            : state.getRealtimeFormatter().getTimeDescription(state.getConnection(), state.getDate(), isDeparture)));
        }
    }

    public final int measureTextWidth(Spannable text) {
        // A 10000 px layout width keeps lines from wrapping, so the widest line is the natural
        // width of the text.
        StaticLayout layout = new StaticLayout(text, getPaint(), 10000, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        float textWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            textWidth = Math.max(textWidth, layout.getLineWidth(i));
        }
        return (int) textWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (stopData == null) {
            return;
        }

        // Only the wrap modes under a non-exact width replace the width the superclass measured.
        if (wrapContentWidth == WrapMode.NORMAL || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }

        if (cachedContentWidth <= 0) {
            // MAX_APPROX_REAL_TIME forces a delay into the placeholder, so the width leaves room
            // for a delay that may show up later.
            boolean forceDelayPresence = wrapContentWidth == WrapMode.MAX_APPROX_REAL_TIME;
            cachedContentWidth = measureTextWidth(formatter.getPlaceholderTime(forceDelayPresence, false));

            Spannable placeholderWithDelay = formatter.getPlaceholderTime(forceDelayPresence, true);
            cachedContentWidth = Math.max(cachedContentWidth, measureTextWidth(placeholderWithDelay));

            if (countdownMode) {
                // Countdown widths at 0, +max and -max are covered as well, e.g. 0, 20 and -20
                // with the default.
                int maxCountdown = MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 20);

                // widths of the possible countdown texts
                Spannable countdownZero = formatter.getFormattedCountdown(0, true);
                cachedContentWidth = Math.max(cachedContentWidth, measureTextWidth(countdownZero));

                Spannable countdownMax = formatter.getFormattedCountdown(maxCountdown, true);
                cachedContentWidth = Math.max(cachedContentWidth, measureTextWidth(countdownMax));

                Spannable countdownMinusMax = formatter.getFormattedCountdown(-maxCountdown, true);
                cachedContentWidth = Math.max(cachedContentWidth, measureTextWidth(countdownMinusMax));
            }
        }

        int measuredWidth = cachedContentWidth + getPaddingLeft();
        measuredWidth = measuredWidth + getPaddingRight();
        measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());

        // Only the width is replaced; the height from the superclass pass is kept.
        setMeasuredDimension(measuredWidth, getMeasuredHeight());
    }
}
