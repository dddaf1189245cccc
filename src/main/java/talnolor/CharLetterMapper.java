/*
 * A shared function that passes a boxed Character to CharacterClassifier.classify and returns its
 * result.
 */
package talnolor;

public final class CharLetterMapper implements UnaryFunction {
	public static final CharLetterMapper instance = new CharLetterMapper();

	@Override
	public final Object invoke(Object obj) {
		return CharacterClassifier.classify((Character) obj);
	}

}
