/*
 * Two-argument function that calls SignetComposables.coloredText with the captured name, flag and
 * defaults on each call, taking the composer from the first argument.
 */
package talnolor;

public final class UpdateLambda implements TwoArgFunction {
    public final boolean flag;
    public final int changed;
    public final int defaults;
    public final String name;

    public UpdateLambda(String name, int changed, int defaults, boolean flag) {
        this.name = name;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is ignored, and 1 is ORed into the captured changed flags before
        // ChangedFlagsKt.mixBits.
        SignetComposables.coloredText(this.name, this.flag, composer, ChangedFlagsKt.mixBits(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
