/*
 * Declares a lookup that loads a value for a string key, taking a continuation.
 */
package talnolor;

public interface StringLoader {
    Object loadString(String key, ContinuationImpl continuation);
}
