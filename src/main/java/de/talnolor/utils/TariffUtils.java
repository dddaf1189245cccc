/*
 * Picks the separator to append to a content description: a space if it already ends in a
 * semicolon, otherwise "; ".
 */
package de.talnolor.utils;

public class TariffUtils {

    public static String getContentDescEndSymbol(StringBuilder string) {
        // An empty builder also counts as ending with a semicolon, since both sides are -1, so it
        // gets " ".
        boolean endsWithSemicolon = string.lastIndexOf(";") == string.length() - 1;
        if (endsWithSemicolon) {
            return " ";
        }
        return "; ";
    }

}
