package talnolor;

/**
 * Read and write access to one StateInfo.
 */
public interface StateHolder3 {

    /**
     * Returns the current state.
     */
    StateInfo getState();

    /**
     * Sets the current state.
     */
    Unit setState(StateInfo newState);

}
