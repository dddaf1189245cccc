/*
 * Holds shared text constants: a one-pixel spacing and a default bullet with a fill style.
 */
package talnolor;

public final class DefaultSpacing2 {
    public static final long spacing = TextUnits.fromIntPixels(1);

    public static final Bullet defaultBullet;

    static {
        // Width and height are packed from identical arguments, so the bullet's two sizes are
        // equal.
        float f = (float) 0.25;
        long width = TextUnits.packSize(8589934592L, f);
        long height = TextUnits.packSize(8589934592L, f);
        defaultBullet = new Bullet(width, height, FillStyle.INSTANCE);
    }
}
