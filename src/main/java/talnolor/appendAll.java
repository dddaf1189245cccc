/*
 * Appends four values to a StringBuilder in argument order; a null Integer is written as "null".
 */
package talnolor;

public final class appendAll {
    public static void appendAll(StringBuilder sb, String str, String str2, Integer num, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(num);
        sb.append(str3);
    }
}
