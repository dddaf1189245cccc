package talnolor;

public final class ToggleHandler implements UnaryFunction {

    public final FavoriteLocationDialogFragment owner;

    public ToggleHandler(final FavoriteLocationDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Expects a Boolean; any other value throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object value) {
        this.owner.getViewModel().setToggled((boolean)value);
        return Unit.INSTANCE;
    }
}
