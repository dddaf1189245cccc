package talnolor;

import android.view.MotionEvent;

public final class TouchEventChecker
{
  public static final TouchEventChecker INSTANCE = new TouchEventChecker();

  /**
   * Masking off the sign bit and comparing below the exponent-all-ones pattern rejects NaN and
   * both infinities.
   */
  public final boolean isFiniteRawPosition(MotionEvent motionEvent, int pointerIndex)
  {
    // true only when neither raw coordinate is NaN or infinite
    return (Float.floatToRawIntBits(motionEvent.getRawX(pointerIndex)) & 0x7fffffff) < 2139095040
        && (Float.floatToRawIntBits(motionEvent.getRawY(pointerIndex)) & 0x7fffffff) < 2139095040;
  }
}
