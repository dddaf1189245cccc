/*
 * Builds an rm0 from the given width and a SolidColorPainter of the given color.
 */
package talnolor;

public final class ProgressFactory {

    public static final rm0 createProgressState(long color, float width) {
        return new rm0(width, new SolidColorPainter(color));
    }
}
