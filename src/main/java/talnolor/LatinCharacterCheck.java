package talnolor;

/**
 * Checks whether a character lies in the range U+0000 to U+00FF.
 */
public final class LatinCharacterCheck implements UnaryFunction {

    public static final LatinCharacterCheck INSTANCE = new LatinCharacterCheck();

    @Override
    public final Object invoke(Object obj) {
        char charValue = (Character) obj;
        // True only for chars 0 to 255. The first check always holds for a char.
        return charValue >= 0 && charValue < 256;
    }
}
