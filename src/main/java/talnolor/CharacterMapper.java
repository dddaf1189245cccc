/*
 * A shared UnaryFunction that casts its argument to Character and returns
 * CharacterClassifier.classify of it.
 */
package talnolor;

public final class CharacterMapper implements UnaryFunction {

    public static final CharacterMapper INSTANCE = new CharacterMapper();

    @Override
    public final Object invoke(Object p0) {
        return CharacterClassifier.classify(((Character) p0));
    }
}
