/*
 * Mutable holder for a primary and a secondary FareValue plus a FareSection array.
 */
package talnolor;

public final class FareConfig {
    public FareValue secondary;
    public FareSection[] sections;
    public FareValue primary;
}
