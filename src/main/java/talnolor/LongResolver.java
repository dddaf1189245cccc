/*
 * Declares one callback that maps two ints and a long to a boxed Long.
 */
package talnolor;

public interface LongResolver {
    Long resolve(int first, int second, long value);
}
