/*
 * Appends the list's text form and then the delimiter to the builder, and returns the builder's
 * whole content.
 */
package talnolor;

import java.util.List;

public class StringBuilderUtils {
  public static String join(StringBuilder sb, List<?> list, String delimiter) {
    sb.append(list);
    sb.append(delimiter);
    return sb.toString();
  }
}
