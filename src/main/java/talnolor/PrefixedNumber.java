package talnolor;

/**
 * Joins a number to the text that goes before it, for example "0" and 5 give "05", "+" and 3
 * give "+3".
 */
public final class PrefixedNumber {
    private PrefixedNumber() {
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String format(long value, String prefix) {
        return concat(value, prefix);
    }
}
