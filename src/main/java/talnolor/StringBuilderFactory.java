package talnolor;

import com.google.android.datatransport.Transformer;

public final class StringBuilderFactory implements Transformer {
    /**
     * Builds prefix + number + suffix, e.g. (3, "a", "b") gives "a3b".
     */
    public static StringBuilder buildLabel(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }
}
