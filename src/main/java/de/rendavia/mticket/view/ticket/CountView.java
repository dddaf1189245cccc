/*
 * A text view that shows a duration in a pattern picked by thresholds and refreshes it once a
 * second while its window has focus. Subclasses decide how the time is computed (updateTime,
 * getTimeMillis) and how it is formatted (formatText). selectText picks the pattern, and
 * formatCountdown fills in its placeholders. Focus changes start and stop the tick chain through
 * setTimerRunning, and an optional RectPainter draws over the text and is told the view size.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.format.DateUtils;

import androidx.appcompat.widget.AppCompatTextView;

import talnolor.CountSchema;
import talnolor.RectPainter;
import talnolor.ChunkedLogger;
import talnolor.PrefixedNumber;
import talnolor.CountTickRunnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Contains the code shared by  {@link CountUpView} and {@link CountDownView}.
 */
public abstract class CountView extends AppCompatTextView {

    public final String defaultText;
    /**
     * Maps threshold keys, given in seconds as decimal strings, to patterns. It may be null, and
     * then only defaultText is used.
     */
    public final Map<String, String> schemataTexts;
    /**
     * Created once, so that setTimerRunning can remove exactly this runnable from the handler.
     */
    public final CountTickRunnable tickRunnable;
    /**
     * Numeric thresholds in ascending order; null when the schema has no map.
     */
    public ArrayList schemataKeys;
    public Handler tickHandler;
    public boolean blinking = false;
    public boolean focusPending = false;
    public RectPainter canvasDrawer = null;

    public CountView(final Context context, final CountSchema schema) {
        super(context);

        defaultText = schema.getDefaultText();
        schemataTexts = schema.getSchemata();
        if (schemataTexts != null) {
            final Set<String> schemataKeys = schemataTexts.keySet();

            this.schemataKeys = new ArrayList(schemataKeys.size());
            for (final Iterator<String> iterator = schemataKeys.iterator();
                 iterator.hasNext(); ) {
                final String key = iterator.next();
                // Keys that are not whole numbers are logged and left out, so their patterns can
                // never be chosen.
                try {
                    final Long longKey = Long.valueOf(key);
                    this.schemataKeys.add(longKey);
                } catch (final NumberFormatException exception) {
                    ChunkedLogger.log("CountView", exception.getClass().getSimpleName() + " in orderSchemataKeys: " + exception.getMessage());
                }
            }
            // Ascending order lets selectText stop at the smallest threshold above the current
            // time.
            Collections.sort(this.schemataKeys);
        }

        tickRunnable = new CountTickRunnable(this);
    }

    public CountView(final Context context, final CountSchema schema, final RectPainter canvasDrawer) {
        this(context, schema);
        this.canvasDrawer = canvasDrawer;
    }

    public abstract boolean isFinished();

    public abstract String formatText();

    public abstract long getTimeMillis();

    public abstract void updateTime();

    /**
     * Values up to 9 get two digits via PrefixedNumber.concat; larger values are printed as they
     * are.
     */
    public static String padZero(final long digit) {
        return digit <= 9 ? PrefixedNumber.concat(digit, "0") : String.valueOf(digit);
    }

    public static String formatCountdown(final String pattern, final Long diffInMillis) {
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(diffInMillis);
        String modifiedPattern = pattern;
        // Each larger unit found in the pattern is taken out of reminder before the smaller ones
        // are computed, so a missing unit rolls into the next one. For example, 90061000 ms with
        // "%HH%:%mm%:%ss%" gives 25 hours and "25:01:01".
        long reminder = diffInMillis;

        // days
        if (modifiedPattern.contains("%d%") || modifiedPattern.contains("%dd%")) {
            final long days = TimeUnit.MILLISECONDS.toDays(reminder);
            reminder -= days * DateUtils.DAY_IN_MILLIS;
            // When both forms are present, only the unpadded one is replaced. The same holds for
            // each unit below.
            if (modifiedPattern.contains("%d%")) {
                modifiedPattern = modifiedPattern.replace("%d%", String.valueOf(days));
            } else {
                modifiedPattern = modifiedPattern.replace("%dd%", padZero(days));
            }
        }

        // hours
        if (modifiedPattern.contains("%H%") || modifiedPattern.contains("%HH%")) {
            final long hours = TimeUnit.MILLISECONDS.toHours(reminder);
            reminder -= hours * DateUtils.HOUR_IN_MILLIS;
            if (modifiedPattern.contains("%H%")) {
                modifiedPattern = modifiedPattern.replace("%H%", String.valueOf(hours));
            } else {
                modifiedPattern = modifiedPattern.replace("%HH%", padZero(hours));
            }
        }

        // minutes
        if (modifiedPattern.contains("%m%") || modifiedPattern.contains("%mm%")) {
            final long minutes = TimeUnit.MILLISECONDS.toMinutes(reminder);
            reminder -= minutes * DateUtils.MINUTE_IN_MILLIS;
            if (modifiedPattern.contains("%m%")) {
                modifiedPattern = modifiedPattern.replace("%m%", String.valueOf(minutes));
            } else {
                modifiedPattern = modifiedPattern.replace("%mm%", padZero(minutes));
            }
        }

        // seconds
        if (modifiedPattern.contains("%s%") || modifiedPattern.contains("%ss%")) {
            // Seconds are the last unit, so reminder is not reduced further and leftover
            // milliseconds are dropped.
            final long seconds = TimeUnit.MILLISECONDS.toSeconds(reminder);
            if (modifiedPattern.contains("%s%")) {
                modifiedPattern = modifiedPattern.replace("%s%", String.valueOf(seconds));
            } else {
                modifiedPattern = modifiedPattern.replace("%ss%", padZero(seconds));
            }
        }

        return modifiedPattern;
    }

    @Override
    public final void onAttachedToWindow() {
        // The text is set before attaching, so the first drawn frame already shows the current
        // time.
        updateTime();
        setText(formatText());
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // After the TextView has drawn, this cancels the scroll offset, so the painter draws
        // relative to the visible area rather than the scrolled text.
        canvas.translate(getScrollX(), getScrollY());

        if (canvasDrawer != null) {
            canvasDrawer.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (canvasDrawer != null) {
            canvasDrawer.setDimensions(w, h);
        }
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The count only ticks while the window has focus; losing focus removes the pending tick.
        setTimerRunning(hasWindowFocus);
    }

    public final String selectText() {
        // Counts whole seconds, truncated. With keys 60 and 300 and a time of 90 s, 60 is passed
        // and 300 is the first key above, so the pattern for "300" is used. At 300 s or more,
        // defaultText is returned.
        final long seconds = getTimeMillis() / 1000L;

        if (schemataKeys != null) {
            for (final Iterator iterator = schemataKeys.iterator();
                 iterator.hasNext(); ) {
                final Long secondsKey = (Long) iterator.next();
                if (seconds < secondsKey.longValue()) {
                    if (schemataTexts != null) {
                        return schemataTexts.get(String.valueOf(secondsKey));
                    }
                }
            }
        }
        return defaultText;
    }

    public final void setTimerRunning(final boolean start) {
        // Any pending tick is cancelled first, so at most one tick chain runs at a time.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler = null;
        }
        if (start) {
            // The handler is bound to the calling thread's looper, and the first tick comes one
            // second later.
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, 1000L);
        }
    }

    public void setBlinking(final boolean blinking) {
        this.blinking = blinking;
    }
}
