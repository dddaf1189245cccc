/*
 * Function that casts its input to ValueSource and returns the result of its get().
 */
package talnolor;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    @Override
    public Object apply(Object source) {
        return ((ValueSource) source).get();
    }
}
