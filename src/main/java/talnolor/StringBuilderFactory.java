package talnolor;

public final class StringBuilderFactory {
    /**
     * Builds prefix + number + suffix, e.g. (3, "a", "b") gives "a3b".
     */
    public static StringBuilder buildLabel(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Starts a builder with the given parts in order, e.g. ("a=", "1", ", b=") gives "a=1, b=".
     */
    public static StringBuilder create(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
