package talnolor;

/**
 * Exposes the standard spacing copied from DimenTokens when the class is initialized.
 */
public final class Dimens2 {
    public static final float standardSpacing = DimenTokens.standardSpacing;

    static {
        int spaceStable = SpaceTokens.stable;
        int sizeStable = SizeTokens.stable;
    }
}
