/*
 * Abstract shadow style that is typed by a color model and adds no members.
 */
package talnolor;

public abstract class ColorTypedBase<ColorType extends ColorModel> extends ShadowStyle {
    public ColorTypedBase() {
    }
}
