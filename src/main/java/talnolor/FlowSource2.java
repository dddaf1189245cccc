/*
 * State holder that also exposes its value as a ValueFlow through flow.
 */
package talnolor;

public interface FlowSource2<T> extends StateHolder<T> {
    ValueFlow<T> flow();
}
