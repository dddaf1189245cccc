/*
 * Supplies a single value typed only as Object.
 */
package talnolor;

public interface ValueSupplier4 {
    Object getValue();
}
