/*
 * Click listener whose handler reads the static TypedValue held by the gesture-handler button view
 * group on each click.
 */
package talnolor;

import android.util.TypedValue;
import android.view.View;

import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;

public final class ButtonClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        TypedValue typedValue = RNGestureHandlerButtonViewManager.ButtonViewGroup.t;
    }
}
