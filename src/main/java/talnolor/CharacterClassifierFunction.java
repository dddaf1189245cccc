/*
 * Unary function that casts its argument to Character and returns CharacterClassifier.classify of
 * it.
 */
package talnolor;

public final class CharacterClassifierFunction implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return CharacterClassifier.classify(((Character) obj));
    }
}
