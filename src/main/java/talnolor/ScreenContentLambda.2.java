/*
 * A composable callback that renders its ScreenContent with the captured ScreenState. The flags
 * passed come from ComposeFlags.update(1), and the constructor's changed argument is not stored.
 */
package talnolor;

public final class ScreenContentLambda implements BinaryFunction {
    public final ScreenContent screen;
    public final ScreenState state;

    public ScreenContentLambda(ScreenContent screen, ScreenState state, int changed) {
        this.screen = screen;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        ((Integer) o1).getClass();
        int flags = ComposeFlags.update(1);
        ScreenState state = this.state;
        this.screen.render(state, composer, flags);
        return Unit.a;
    }
}
