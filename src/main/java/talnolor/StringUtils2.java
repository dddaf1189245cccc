/*
 * Joins three strings in order, and a null part appears as "null".
 */
package talnolor;

public final class StringUtils2 {
    public static String concat3(String str, String str1, String str2) {
        return str + str1 + str2;
    }
}
