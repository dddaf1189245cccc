/*
 * Forwards each new slider value to the model. A non-Float argument throws ClassCastException, and
 * a null argument throws NullPointerException on unboxing.
 */
package talnolor;

public final class SliderValueListener implements UnaryFunction {
    public final SliderModel model;

    public SliderValueListener(SliderModel model) {
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        float value = (Float) obj;
        this.model.updateValue(value);
        return Unit.a;
    }
}
