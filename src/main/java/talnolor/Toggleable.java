/*
 * Declares one query for whether the implementor is enabled.
 */
package talnolor;

public interface Toggleable {
    boolean isEnabled();
}
