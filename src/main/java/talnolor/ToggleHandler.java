/*
 * Passes a toggle value to the dialog's view model as the quick access setting.
 */
package talnolor;

public final class ToggleHandler implements UnaryFunction<Object, Object> {

    public final FavoriteLocationDialogFragment owner;

    public ToggleHandler(final FavoriteLocationDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object value) {
        // The cast unboxes a Boolean: null throws NullPointerException and any other type throws
        // ClassCastException.
        this.owner.getViewModel().setQuickAccess((boolean) value);
        return Unit.INSTANCE;
    }
}
