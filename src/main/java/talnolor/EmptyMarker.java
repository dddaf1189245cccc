/*
 * Has no state or behaviour; instances differ only by identity.
 */
package talnolor;

public final class EmptyMarker {
    public EmptyMarker() {
    }
}
