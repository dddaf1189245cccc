/*
 * Composable restart lambda that renders the fragment's Content again for the captured state,
 * using the given composer.
 */
package talnolor;

public final class ParameterizedLambda implements TwoArgFunction {
    public final ConnectionDetailsFragment owner;
    public final ComposeState item;

    /**
     * The int argument is not stored.
     */
    public ParameterizedLambda(ConnectionDetailsFragment connectionDetailsFragment, ComposeState composeState, int i) {
        this.owner = connectionDetailsFragment;
        this.item = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming change flags are read but discarded, and a fixed update(1) value is passed
        // instead.
        int i = ChangedFlags.update(1);
        ComposeState state = this.item;
        this.owner.Content(state, composer, i);
        return Unit.INSTANCE;
    }
}
