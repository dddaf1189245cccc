package talnolor;

public final class StringConcat2 {
    /**
     * Appends the five strings in argument order and returns the builder so more can be appended.
     */
    public static StringBuilder concat(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }
}
