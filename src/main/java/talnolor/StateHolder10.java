/*
 * Holder whose only state is a Store created along with the holder.
 */
package talnolor;

public final class StateHolder10 {
    public final Store store = new Store();
}
