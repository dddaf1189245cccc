/*
 * Tells whether a Compose pointer event came from a deep press by reading the classification of
 * its underlying Android MotionEvent.
 */
package talnolor;

import android.os.Build;
import android.view.MotionEvent;

public final class MotionClassifier {
  public static final boolean isDeepPress(PointerInputEvent event) {
    int classification;
    // getClassification exists only from API 29; below that, or without an internal event or
    // motion event, classification falls back to 0 (CLASSIFICATION_NONE), so the result is false.
    if (Build.VERSION.SDK_INT >= 29) {
      InternalPointerEvent internalEvent = event.internalEvent;
      MotionEvent motionEvent;
      if (internalEvent != null) {
        motionEvent = internalEvent.input.motionEvent;
      } else {
        motionEvent = null;
      }
      if (motionEvent != null) {
        classification = motionEvent.getClassification();
      } else {
        classification = 0;
      }
    } else {
      classification = 0;
    }
    return classification == MotionEvent.CLASSIFICATION_DEEP_PRESS;
  }
}
