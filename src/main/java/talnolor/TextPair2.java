/*
 * Mutable holder for two strings; both are null until they are assigned.
 */
package talnolor;

public final class TextPair2 {
    public String firstText;
    public String secondText;
}
