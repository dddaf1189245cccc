/*
 * Callback that writes each received Float into the filter view model's maxDistance field and
 * returns Unit.
 */
package talnolor;

public final class FloatValueListener implements UnaryFunction {
    public final LiveMapFilterViewModel target;

    public FloatValueListener(LiveMapFilterViewModel liveMapFilterViewModel) {
        this.target = liveMapFilterViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Float f = (Float) obj;
        target.maxDistance = f;
        return KotlinUnit.INSTANCE;
    }
}
