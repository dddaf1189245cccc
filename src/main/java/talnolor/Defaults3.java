/*
 * Holds a shared flag state whose initial value is false.
 */
package talnolor;

public final class Defaults3 {
    public static final FlagState defaultState = new FlagState(false);
}
