/*
 * Forwards a composition call to the owning ComponentShowcase's showPlainTextBlock, passing flags
 * computed by RecomposeFlags.update(7).
 */
package talnolor;

public final class CounterContent implements TwoArgFunction {
    public final ComponentShowcase this$0;

    public CounterContent(ComponentShowcase componentShowcase, int i) {
        this.this$0 = componentShowcase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeFlags.update(7);
        this.this$0.showPlainTextBlock(composer, flags);
        return Unit.INSTANCE;
    }
}
