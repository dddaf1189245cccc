/*
 * Calls the fragment's Content composable with the captured state and the given composer each time
 * it is invoked.
 */
package talnolor;

public final class OwnerStateFunction implements BinaryFunction {
    public final IndividualTransportDetailsFragment owner;
    public final ComposeState state;

    public OwnerStateFunction(IndividualTransportDetailsFragment individualTransportDetailsFragment, ComposeState composeState, int i) {
        this.owner = individualTransportDetailsFragment;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // A fixed changed mask of 1 is passed through ComposeFlags.updateChangedFlags, whatever
        // flags arrive.
        this.owner.Content(this.state, (Composer) composer, ComposeFlags.updateChangedFlags(1));
        return KotlinUnit.INSTANCE;
    }
}
