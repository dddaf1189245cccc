package talnolor;

/**
 * Builders for the toString texts: a builder that starts with a prefix, and the last value of a
 * text appended with its closing mark.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder of(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder startWith(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder startWith(String prefix, String next) {
        return new StringBuilder(prefix).append(next);
    }

    public static String appendAndClose(StringBuilder sb, int value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, String close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendLast(StringBuilder sb, boolean value, char close) {
        return sb.append(value).append(close).toString();
    }
}
