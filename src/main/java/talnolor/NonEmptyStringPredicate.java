/*
 * Returns Boolean true only for a non-null string with at least one character.
 */
package talnolor;

public final class NonEmptyStringPredicate implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        return Boolean.valueOf(!(str == null || str.length() == 0));
    }
}
