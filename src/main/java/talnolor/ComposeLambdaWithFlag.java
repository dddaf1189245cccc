/*
 * A lambda that holds the arguments of a ThemedSurfaceScope call so the call can be replayed with
 * a new composer. On invoke it forwards the stored controller, flag and options, plus the stored
 * shape value with its lowest bit forced on and then passed through BitMixer.mixBits.
 */
package talnolor;

public final class ComposeLambdaWithFlag implements Function22 {
    public final SurfaceController controller;
    public final boolean flag;
    public final ComposableFunction options;
    public final int shape;

    public ComposeLambdaWithFlag(SurfaceController controller, boolean flag, ComposableFunction options, int shape) {
        this.controller = controller;
        this.flag = flag;
        this.options = options;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument is cast to Composer. The second must be an Integer, or the cast
        // throws, and its value is not used.
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        int changed = BitMixer.mixBits(this.shape | 1);
        ComposeWrappersKt.ThemedSurfaceScope(this.controller, this.flag, this.options, composer, changed);
        return Unit.INSTANCE;
    }
}
