package de.rendavia.mticket.view.clock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import de.tickeos.mobile.android.R;

import talnolor.InvalidateTask;
import talnolor.ServiceLocator;

import java.util.Calendar;

/**
 * This clock view draws a colored circle below the ticket clock.
 */
public class TickeosTicketClock extends BaseClock {

  /**
   * The basic paint.
   */
  public final Paint circlePaint;

  /**
   * The center point of the clock (the radius).
   */
  public int radius;

  /**
   * The x coordinate of the clock's center point.
   */
  public int centerX;

  /**
   * The current time.
   */
  public Calendar currentTime;

  /**
   * Create a new TickeosTicketClock.
   *
   * @param clockColor the color theme
   * @param context    the context
   */
  public TickeosTicketClock(int clockColor, Context context) {
    super(context, null, 0);
    final Resources r = getContext().getResources();
    dial = r.getDrawable(R.drawable.eos_ms_tickeos_clock_dial);
    hourHand = r.getDrawable(R.drawable.eos_ms_tickeos_clock_hand_hour);
    minuteHand = r.getDrawable(R.drawable.eos_ms_tickeos_clock_hand_minute);
    secondHand = r.getDrawable(R.drawable.eos_ms_tickeos_clock_hand_second);
    // The returned time is discarded; the time actually used is read again below.
    ServiceLocator.getService(context).getClock().getCalendar();

    dialWidth = dial.getIntrinsicWidth();
    dialHeight = dial.getIntrinsicHeight();

    // Tied to the main looper, so invalidation runs on the UI thread even though ticks come from
    // the executor.
    this.handler = new Handler(Looper.getMainLooper());
    this.tickRunnable = new InvalidateTask(this);

    // Because the field is cleared here, the null check below always passes and the current time
    // is always set.
    this.currentTime = null;

    // set up the circle area
    this.circlePaint = new Paint();
    this.circlePaint.setColor(clockColor);

    // set the current time if none is set yet
    if (this.currentTime == null) {
      setTime(this.currentTime = ServiceLocator.getService(getContext()).getClock().getCalendar());
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // draw a circle area (under the clock)
    canvas.drawCircle(this.centerX, this.radius, this.radius, this.circlePaint);
    super.onDraw(canvas);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // set the center point to the real center
    this.radius = h / 2;
    this.centerX = w / 2;
  }
}
