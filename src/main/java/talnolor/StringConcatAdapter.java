/*
 * Identity float converter with a static helper that joins two strings.
 */
package talnolor;

public final class StringConcatAdapter implements FloatConverter {

    public static String merge(String str, String str2) {
        return str + str2;
    }

    @Override
    public float convert(float f) {
        return f;
    }
}
