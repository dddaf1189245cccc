/*
 * Constants for a size of 40 and a radius of 18, both named in dp, plus a scale of 1.
 */
package talnolor;

public final class MessageDefaults {
    public static final float sizeDp = 40;
    public static final float scale = 1.0f;
    public static final float radiusDp = 18.0f;
}
