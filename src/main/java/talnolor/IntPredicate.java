/*
 * Single-method contract that tests one int value and answers true or false.
 */
package talnolor;

public interface IntPredicate {

    boolean test(int value);
}
