/*
 * Generic mapping contract that turns a FlowSource into a value of type T.
 */
package talnolor;

public interface Mapper<T> {
    T map(FlowSource i);
}
