/*
 * Stateless singleton mapper that reports, through CharacterClassifier, whether a Character
 * argument is a digit.
 */
package talnolor;

public final class DigitCheckMapper implements UnaryFunction {
    public static final DigitCheckMapper INSTANCE = new DigitCheckMapper();

    @Override
    public final Object invoke(Object obj) {
        return CharacterClassifier.isDigit((Character) obj);
    }
}
