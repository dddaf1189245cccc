/*
 * Single-method check reporting whether something is currently valid.
 */
package talnolor;

public interface ValidityCheck {
    boolean isValid();
}
