/*
 * Stateless single-instance function that casts its argument to Character and returns
 * CharacterClassifier.classify of it.
 */
package talnolor;

public final class CharacterDigitMapper implements UnaryFunction {
    public static final CharacterDigitMapper INSTANCE = new CharacterDigitMapper();

    @Override
    public final Object invoke(Object p1) {
        return CharacterClassifier.classify((Character) p1);
    }
}
