/*
 * Range contract adding a check on a pair of start and end values.
 */
package talnolor;

public interface RangeChecker<T extends Comparable<? super T>> extends RangeBase<T> {
    boolean contains(T startValue, T endValue);
}
