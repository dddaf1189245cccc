/*
 * Wraps CharacterClassifier.matches as a UnaryFunction by unboxing the Character argument and
 * boxing the boolean result.
 */
package talnolor;

public final class CharPredicate implements UnaryFunction {
	@Override
	public final Object invoke(Object obj) {
		return Boolean.valueOf(CharacterClassifier.matches(((Character) obj).charValue()));
	}

	public static final CharPredicate INSTANCE = new CharPredicate();
}
