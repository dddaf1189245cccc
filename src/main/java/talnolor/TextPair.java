package talnolor;

/**
 * Mutable pair of two strings, both null until set.
 */
public final class TextPair
{
    public String first;
    public String second;
}
