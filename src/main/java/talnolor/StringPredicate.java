/*
 * Single-method test that accepts or rejects one string.
 */
package talnolor;

public interface StringPredicate {
    boolean test(String str);
}
