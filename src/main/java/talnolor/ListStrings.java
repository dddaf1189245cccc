/*
 * Joins the prefix, the list's toString text and the suffix. For example, "(", [1, 2] and ")" give
 * "([1, 2])".
 */
package talnolor;

import java.util.List;

public final class ListStrings {
    public static String surround(String prefix, String suffix, List list) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }
}
