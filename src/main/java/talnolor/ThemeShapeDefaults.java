/*
 * Shared shape constants: a corner radius taken from ym4.c and the CornerExtraSmall shape token.
 */
package talnolor;

public final class ThemeShapeDefaults {
    public static final float cornerRadius = ym4.c;
    public static final bff thatShapeTo = bff.CornerExtraSmall;
}
