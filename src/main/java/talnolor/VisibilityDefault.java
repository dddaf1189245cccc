/*
 * Serializable visibility subtype whose static DEFAULT instance is built with argument 0 when the
 * class initializes.
 */
package talnolor;

@SerializerAnnotation
public final class VisibilityDefault extends VisibilityBase 
{
    public static final VisibilityDefault DEFAULT;

    static {
        VisibilityBase.Visibility visible = VisibilityBase.Visibility.Visible;
        DEFAULT = new VisibilityDefault(0);
    }

    public VisibilityDefault(int i) {
        super(i);
    }
}
