/*
 * Zero-argument callback that hands its fixed index to the item click function: index 2 calls
 * onItemClick with Integer 2, then returns Unit.
 */
package talnolor;

public final class IndexedCallbackInvoker implements NoArgFunction {
    public final int $index;
    public final UnaryFunction $onItemClick;

    public IndexedCallbackInvoker(int index, UnaryFunction onItemClick) {
        this.$onItemClick = onItemClick;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        Integer num = this.$index;
        this.$onItemClick.invoke(num);
        return Unit.INSTANCE;
    }
}
