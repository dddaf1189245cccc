/*
 * Predicate that returns Boolean true only when the given Character is ':'.
 */
package talnolor;

public final class ColonCharMatcher implements UnaryFunction {
    public static final ColonCharMatcher INSTANCE = new ColonCharMatcher();

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Character) obj).charValue() == ':');
    }
}
