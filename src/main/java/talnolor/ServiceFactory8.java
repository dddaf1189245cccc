/*
 * Factory that casts its argument to CreationExtrasDefaults and returns a new SavedStateViewModel
 * holding a SavedStateHandle created from it.
 */
package talnolor;

public final class ServiceFactory8 implements UnaryFunction {
    @Override
    public final Object invoke(Object object) {
        CreationExtrasDefaults creationExtrasDefaults = (CreationExtrasDefaults) object;
        return new SavedStateViewModel(SavedStateHandles.create(creationExtrasDefaults));
    }
}
