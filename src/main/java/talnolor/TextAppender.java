/*
 * Appends the number and then the suffix to the caller's builder and returns its whole text. For
 * example, a builder holding "x" with 5 and "ms" gives "x5ms".
 */
package talnolor;

public final class TextAppender {
    public static String appendTo(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
