/*
 * Resolves a string to a ResolvedValue.
 */
package talnolor;

public interface StringResolver3 {
    ResolvedValue resolve(String str);
}
