/*
 * Wraps one StateModel in a final field set at construction.
 */
package talnolor;

public final class StateModelHolder {

    public final StateModel viewModel;

    public StateModelHolder(StateModel stateModel) {
        this.viewModel = stateModel;
    }
}
