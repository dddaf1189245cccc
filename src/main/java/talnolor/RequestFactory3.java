/*
 * Builds an hk around a jk made from the text, style, font resolver and density, with to4.a passed
 * for both list arguments. It also takes overflow, the constant 1 and paragraphStyle.
 */
package talnolor;

public final class RequestFactory3 {
    public static hk create (String annotatedString, TextStyle2 style, long paragraphStyle, Density density, FontFamily.a fontFamilyResolver, int overflow, int maxLines) {
        to4 placeholders = to4.a;
        to4 spanStyles = placeholders;
        return new hk(new jk(annotatedString, style, spanStyles, spanStyles, fontFamilyResolver, density), overflow, 1, paragraphStyle);
    }
}
