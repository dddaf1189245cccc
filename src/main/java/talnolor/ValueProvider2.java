/*
 * Contract for anything that supplies one untyped value on request.
 */
package talnolor;

public interface ValueProvider2 {
    Object getValue();
}
