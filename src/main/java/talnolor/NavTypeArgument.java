/*
 * A navigation argument type that also supplies a default value, with nullability fixed at
 * construction.
 */
package talnolor;

public abstract class NavTypeArgument<T> extends androidx.navigation.i<T> {
    public abstract T getDefaultValue();

    public NavTypeArgument(boolean isNullableAllowed) {
        super(isNullableAllowed);
    }
}
