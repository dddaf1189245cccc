/*
 * Calls getValue on every invoke, so the owner is looked up at call time, then returns that
 * owner's default view-model creation extras.
 */
package talnolor;

public final class ViewModelExtrasProvider implements NoArgFunction {
    public final LazyValue viewModelLazy;

    public ViewModelExtrasProvider(LazyValue lazyValue) {
        viewModelLazy = lazyValue;
    }

    @Override
    public final Object invoke() {

        return ((ViewModelExtrasOwner) viewModelLazy.getValue()).getDefaultViewModelCreationExtras();
    }
}
