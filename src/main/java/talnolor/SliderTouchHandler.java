/*
 * Two-argument function that passes a view and a motion event, together with its slider, to
 * EosUiSlider.onButtonTouch and returns that call's result.
 */
package talnolor;

import android.view.MotionEvent;
import android.view.View;

import eos.uptrade.ui_components.EosUiSlider;

public final class SliderTouchHandler implements TwoArgFunction {
    public final EosUiSlider slider;

    public SliderTouchHandler(EosUiSlider eosUiSlider) {
        this.slider = eosUiSlider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return EosUiSlider.onButtonTouch(this.slider, (View) obj, (MotionEvent) obj2);
    }
}
