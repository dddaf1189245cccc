/*
 * Holds spacing constants and a helper that joins parts with '+': appending "b" to a builder
 * holding "a" gives "a+b", while the first part written to an empty builder gets no separator.
 */
package talnolor;

@ImmutableMarker
public final class UrlFormatting {

    public static final int SMALL_SPACING = 9;

    public static final int TINY_SPACING = 6;

    public static final int MEDIUM_SPACING = 10;

    public static final int XS_SPACING = 5;

    public static final int LARGE_SPACING = 15;
    public static void appendWithPlus(final StringBuilder stringBuilder, final String s) {
        if (stringBuilder.length() > 0) {
            stringBuilder.append('+');
        }
        stringBuilder.append(s);
    }
}
