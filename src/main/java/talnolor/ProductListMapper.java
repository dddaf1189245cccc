/*
 * Raw Function that maps each LayoutBlockDto to an input form through InputForm.fromModel.
 */
package talnolor;

import java.util.function.Function;

public final class ProductListMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return InputForm.fromModel((LayoutBlockDto) obj);
    }
}
