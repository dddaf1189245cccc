/*
 * Returns a StringBuilder that holds three strings joined in order, ready for more appending.
 */
package talnolor;

public final class StringBuilderUtil {
    public static StringBuilder concat(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
