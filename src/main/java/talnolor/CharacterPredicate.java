/*
 * Shared stateless predicate that unboxes a Character and reports, as a Boolean, whether
 * CharacterClassifier allows it.
 */
package talnolor;

public final class CharacterPredicate implements UnaryFunction {

    public static final CharacterPredicate INSTANCE = new CharacterPredicate();

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(CharacterClassifier.isAllowed(((Character) obj).charValue()));
    }
}
