/*
 * Parses each String argument as a decimal int; a non-numeric string throws NumberFormatException.
 */
package talnolor;

import java.util.function.ToIntFunction;

public final class IntParser implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return Integer.parseInt((String) obj);
    }
}
