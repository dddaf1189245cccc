/*
 * Maps an InputForm to its model via toModel; any other type fails with ClassCastException.
 */
package talnolor;

import java.util.function.Function;

public final class SnapshotUnwrapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((InputForm) obj).toModel();
    }
}
