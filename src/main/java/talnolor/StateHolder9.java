/*
 * Holds one mutable state, created from a kb4 value of 0 when each instance is built.
 */
package talnolor;

public final class StateHolder9 {
    public final MutableState2 state = StateFactory2.create(new kb4(0));
}
