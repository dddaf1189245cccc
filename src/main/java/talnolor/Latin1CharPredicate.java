/*
 * Tests whether a Character's code is below 256; for example 'é' (233) passes and '€' (8364)
 * fails.
 */
package talnolor;

public final class Latin1CharPredicate implements UnaryFunction {
    public static final Latin1CharPredicate INSTANCE = new Latin1CharPredicate();

    public Latin1CharPredicate() {
    }

    @Override
    public final Object invoke(Object obj) {
        int charValue = ((Character) obj).charValue();
        return Boolean.valueOf(charValue >= 0 && charValue < 256);
    }
}
