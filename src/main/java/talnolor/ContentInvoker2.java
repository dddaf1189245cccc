/*
 * Function object that calls ContentComposables.render with the captured modifier and content each
 * time it is invoked with a Composer.
 */
package talnolor;

public final class ContentInvoker2 implements TwoArgFunction {
    public final androidx.compose.ui.d.a modifier;
    public final ContentModel content;

    public ContentInvoker2(final androidx.compose.ui.d.a modifier, final ContentModel content, int changed) {
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer and arg2 an Integer; the Integer is only cast, and its value is
        // never read.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int flags = RecomposeFlags.update(1);
        ContentComposables.render(this.modifier, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
