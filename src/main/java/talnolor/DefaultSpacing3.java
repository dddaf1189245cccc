package talnolor;

public final class DefaultSpacing3 {
    public static final float DEFAULT_SPACING;

    static {
        // Reading the default scheme makes sure Colors is initialized first.
        ColorScheme scheme = Colors.DEFAULT;
        // Assigned after the scheme read so the ordering above holds.
        DEFAULT_SPACING = 16;
    }
}
