/*
 * Function that returns null for every input and ignores its argument.
 */
package talnolor;

import java.util.function.Function;

public final class SchemeMapper3 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return null;
    }
}
