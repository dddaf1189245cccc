/*
 * A Saver that hands each save call to a two-argument action and also stores an error-handling
 * function.
 */
package talnolor;

public final class SheetHolder implements Saver<Object, Object> {
    public final TwoArgFunction<ItemHolder2, Object, Object> action;
    public final UnaryFunction<Object, Object> errorHandler;

    public SheetHolder(TwoArgFunction<? super ItemHolder2, Object, Object> action, UnaryFunction<Object, Object> errorHandler) {
        // The cast narrows the wildcard type so that action can be invoked with an ItemHolder2.
        this.action = (TwoArgFunction<ItemHolder2, Object, Object>) action;
        this.errorHandler = errorHandler;
    }

    @Override // talnolor.Saver
    public final Object a(ItemHolder2 holder, Object key) {
        // The action's result is returned unchanged as the saved value.
        Object result = action.invoke(holder, key);
        return result;
    }
}
