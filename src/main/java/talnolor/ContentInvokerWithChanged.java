/*
 * Function object that calls ScreenComposables.render with the captured state, content and changed
 * bits each time it is invoked with a Composer.
 */
package talnolor;

public final class ContentInvokerWithChanged implements TwoArgFunction {

    public final ViewState state;
    public final ComposableLambda2 content;
    public final int changed;

    public ContentInvokerWithChanged(final ViewState state, final ComposableLambda2 content, final int changed) {
        super();
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // Bit 1 is ORed into the stored changed value before the update, so changed 4 becomes 5.
        int flags = RecomposeFlags.update(this.changed | 1);
        ScreenComposables.render(this.state, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
