/*
 * Extends a value handler with a test of whether it takes a given Size2.
 */
package talnolor;

public interface Acceptor<S> extends ValueHandler<S> {
    boolean accepts(Size2 size2);
}
