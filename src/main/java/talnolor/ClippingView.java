package talnolor;

import android.graphics.Rect;

/**
 * Contract for views that expose a clipping flag, a clipping rectangle and a way to recompute that
 * rectangle.
 */
public interface ClippingView {
  public boolean getRemoveClippedSubviews();

  public void getClippingRect(Rect rect);

  public void updateClippingRect();
}
