package talnolor;

/**
 * Appends a boolean then a string and returns the whole builder text.
 */
public final class StringBuilderFinisher {

    public static String appendValues(
            StringBuilder sb,
            boolean bool_val,
            String string) {
        sb.append(bool_val);
        sb.append(string);

        return sb.toString();
    }
}
