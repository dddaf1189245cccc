/*
 * A Provider whose provide method returns an untyped Object.
 */
package talnolor;

public interface ProviderInterface extends Provider {
    Object provide();
}
