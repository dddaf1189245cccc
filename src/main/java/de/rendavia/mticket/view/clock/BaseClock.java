/*
 * Draws an analog clock: a dial centered in the view, with hour, minute and second hands rotated
 * about the center by hourValue, minuteValue and secondValue. While the view is attached or
 * focused, a ClockUpdater runs once a second on a scheduled executor. Losing focus or detaching
 * cancels it and shuts the executor down, and regaining focus starts a fresh one. Subclasses must
 * set the drawables, dial size, handler and tickRunnable first, because drawing, measuring and
 * stopping all use them without null checks.
 */
package de.rendavia.mticket.view.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import talnolor.ClockUpdater;
import talnolor.InvalidateTask;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * This base implementation can be used when creating customized clock. It handles all states and
 * features a clock needs to have to update itself.
 */
@RemoteViews.RemoteView
public class BaseClock extends View {
  /**
   * Default value of the clock.
   */
  public static final int DEFAULT_VALUE = 0;

  public Drawable dial;
  /**
   * The dial's preferred size, which onMeasure uses as the desired view size.
   */
  public int dialWidth;
  public int dialHeight;

  /**
   * The hand for storing the clock's current hour.
   */
  public Drawable hourHand;
  /**
   * The hand for storing the clock's current minute.
   */
  public Drawable minuteHand;
  /**
   * The hand for storing the clock's current second.
   */
  public Drawable secondHand;

  /**
   * hourValue is on a 12-unit scale; the minute and second values are on a 60-unit scale.
   */
  public float hourValue;
  public float minuteValue;
  public float secondValue;

  public Handler handler;
  public InvalidateTask tickRunnable;
  public ScheduledExecutorService executor;
  /**
   * A null future means no ticker is running, and the start paths use this as their guard against
   * a second schedule.
   */
  public ScheduledFuture<?> tickFuture;

  /**
   * Create a new BaseClock.
   *
   * @param context  the context
   * @param attrs    the attributes
   * @param defStyle the style definitions
   */
  public BaseClock(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    final Context context = getContext();

    // start ticker
    if (tickFuture == null) {
      // A new executor is created each time, since stopping shuts the previous one down and it
      // cannot be reused.
      executor = Executors.newScheduledThreadPool(2);
      tickFuture = executor.scheduleAtFixedRate(new ClockUpdater(this, context), 0,
          1000, TimeUnit.MILLISECONDS);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // stop ticker
    handler.removeCallbacks(tickRunnable);
    if (tickFuture != null) {
      // cancel(false) lets a tick that is already running finish instead of interrupting it.
      tickFuture.cancel(false);
      tickFuture = null;
      executor.shutdown();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int availableWidth = getRight() - getLeft();
    int availableHeight = getBottom() - getTop();

    int x = availableWidth / 2;
    int y = availableHeight / 2;

    final Drawable dial = this.dial;
    int w = dial.getIntrinsicWidth();
    int h = dial.getIntrinsicHeight();

    boolean scaled = false;

    // The dial is only ever scaled down, never up. Example: a 100x200 view with a 200x200 dial
    // gives min(0.5, 1.0) = 0.5 about the center.
    if (availableWidth < w || availableHeight < h) {
      scaled = true;
      float scale = Math.min((float) availableWidth / (float) w,
          (float) availableHeight / (float) h);
      // This extra save is undone by the conditional restore at the end, after the hands are drawn
      // under the same scale.
      canvas.save();
      canvas.scale(scale, scale, x, y);
    }

    // Integer halving centers the drawable; an odd width such as 51 gives bounds 25 px on each
    // side, which is 50 wide.
    dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
    dial.draw(canvas);

    canvas.save();
    // An hourValue of 3 gives 3 / 12 × 360 = 90 degrees clockwise, with each hand drawn upright
    // and then rotated.
    canvas.rotate(this.hourValue / 12.0f * 360.0f, x, y);
    final Drawable hourHand = this.hourHand;
    w = hourHand.getIntrinsicWidth();
    h = hourHand.getIntrinsicHeight();
    hourHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
    hourHand.draw(canvas);
    canvas.restore();

    canvas.save();
    // A minuteValue of 15 gives 15 / 60 × 360 = 90 degrees.
    canvas.rotate(this.minuteValue / 60.0f * 360.0f, x, y);

    final Drawable minuteHand = this.minuteHand;
    w = minuteHand.getIntrinsicWidth();
    h = minuteHand.getIntrinsicHeight();
    minuteHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
    minuteHand.draw(canvas);
    canvas.restore();

    canvas.save();
    // The second hand uses the same 60-unit scale as the minute hand.
    canvas.rotate(this.secondValue / 60.0f * 360.0f, x, y);

    final Drawable secondHand = this.secondHand;
    w = secondHand.getIntrinsicWidth();
    h = secondHand.getIntrinsicHeight();
    secondHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
    secondHand.draw(canvas);
    canvas.restore();

    if (scaled) {
      canvas.restore();
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    float scaleW = 1.0f;
    float scaleH = 1.0f;

    // An UNSPECIFIED mode puts no limit on size, so only a bounded spec smaller than the dial
    // shrinks it. Example: a 150 px limit with a 300 px dial gives 0.5.
    if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < dialWidth) {
      scaleW = (float) widthSize / (float) dialWidth;
    }

    if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < dialHeight) {
      scaleH = (float) heightSize / (float) dialHeight;
    }

    // Using the smaller factor for both axes keeps the dial's aspect ratio.
    float scale = Math.min(scaleW, scaleH);

    // resolveSize still clamps each desired size to the spec, so an EXACTLY spec wins over the
    // scaled dial size.
    setMeasuredDimension(
        resolveSize((int) (dialWidth * scale), widthMeasureSpec),
        resolveSize((int) (dialHeight * scale), heightMeasureSpec));
  }

  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);

    // This handles losing focus exactly like detaching, so the ticker runs only while the window
    // has focus.
    if (!hasWindowFocus) {
      // stop ticker
      handler.removeCallbacks(tickRunnable);
      if (tickFuture != null) {
        tickFuture.cancel(false);
        tickFuture = null;
        executor.shutdown();
      }
    } else {
      final Context context = getContext();

      // start ticker
      if (tickFuture == null) {
        // This is the same guarded start as in onAttachedToWindow, so a focus gain while a ticker
        // runs does nothing.
        executor = Executors.newScheduledThreadPool(2);
        tickFuture = executor.scheduleAtFixedRate(new ClockUpdater(this, context), 0,
            1000, TimeUnit.MILLISECONDS);
      }
    }
  }

  /**
   * Set the time shown by the hands. Subclasses may implement their own logic; this base
   * implementation does nothing.
   *
   * @param time the time to set the hands to
   */
  public void setTime(Calendar time) {
  }
}
