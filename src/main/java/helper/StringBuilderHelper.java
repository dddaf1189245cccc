package helper;

/**
 * One step of a built string: appends a value, the character that closes it and the text that
 * follows.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static void append(StringBuilder builder, String value, char close, String next) {
        builder.append(value).append(close).append(next);
    }
}
