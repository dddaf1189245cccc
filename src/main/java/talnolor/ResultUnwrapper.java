package talnolor;

import java.util.function.Function;

/**
 * Function that casts its input to BaseLayoutField and returns toField().
 */
public final class ResultUnwrapper implements Function {
    @Override
    public final Object apply(Object o) {
        return ((BaseLayoutField)o).toField();
    }
}
