/*
 * Redraws a ConnectionListItem with the stored action each time it is invoked with a composer.
 */
package talnolor;

public final class ScreenUpdater implements TwoArgFunction {
    public final NoArgFunction action;

    public ScreenUpdater(int i, NoArgFunction function0) {
        this.action = function0;
    }

    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        int identityHashCode = KeyProvider.identityHashCode(1);
        NoArgFunction function0 = this.action;
        ConnectionListItem.render(function0, composer, identityHashCode);
        return VoidResult.INSTANCE;
    }
}
