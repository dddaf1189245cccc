/*
 * Callback that pushes each new Float into the slider value state of the fragment's view model and
 * returns Unit.
 */
package talnolor;

public final class FloatStateSetter implements UnaryFunction {
    public final SliderFragment viewModel;

    public FloatStateSetter(SliderFragment viewModel2) {
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invoke(Object obj) {
        Float value = (Float) obj;
        // Unboxing a null value throws NullPointerException here, before the state is touched.
        value.floatValue();
        this.viewModel.getViewModel().sliderValue.setValue(value);
        return Unit.INSTANCE;
    }
}
