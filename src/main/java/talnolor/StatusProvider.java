/*
 * Reports whether something is enabled and what its current state value is.
 */
package talnolor;

public interface StatusProvider
{
    boolean isEnabled();

    StatusValue getState();
}
