/*
 * Delegating node holding a mutable Anchors reference.
 */
package talnolor;

public final class OverlayState extends DelegatingNode {
    public Anchors anchors;
}
