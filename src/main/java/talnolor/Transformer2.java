/*
 * Single-method interface that maps one data stream to another.
 */
package talnolor;

public interface Transformer2 {
    DataStream apply(DataStream source);
}
