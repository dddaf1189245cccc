/*
 * An AbstractPlaceholder that carries a single mutable enabled flag, which is false until it is
 * set.
 */
package talnolor;

public final class FlagHolder extends AbstractPlaceholder {
    public boolean enabled;
}
