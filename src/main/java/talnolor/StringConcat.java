/*
 * Joins two strings; a null receiver throws, while a null str appends the text null.
 */
package talnolor;

public final class StringConcat {
    public static String concat(String receiver, String str) {
        StringBuilder sb = new StringBuilder(receiver);
        sb.append(str);
        return sb.toString();
    }
}
