package helper;

/**
 * The last step of a built string: appends the last value and the two closing characters and
 * returns the text.
 */
public final class StringBuilderEnder {
    private StringBuilderEnder() {
    }

    public static String finish(StringBuilder builder, String value, char close, char end) {
        return builder.append(value).append(close).append(end).toString();
    }
}
