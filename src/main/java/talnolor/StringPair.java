/*
 * Immutable holder for two strings, with no equality or toString of its own.
 */
package talnolor;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
}
