/*
 * Shared single instance whose invoke returns true only when the given Character is a colon.
 */
package talnolor;

public final class ColonCharPredicate implements UnaryFunction {

    public static final ColonCharPredicate INSTANCE = new ColonCharPredicate();

    @Override
    public final Object invoke(Object o) {
        return ((Character) o).charValue() == ':';
    }
}
