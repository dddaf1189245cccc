/*
 * A ValueFactory whose kind decides what it builds. For kind 0 it reads the arguments Bundle from
 * a MapArgumentsOwner and asks MapViewModel.Factory for a model bound to target. For any other
 * kind it looks up the key value of argument in the store of target's registry.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.map.viewmodel.MapViewModel;

public final class DispatchingProvider implements ValueFactory {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchingProvider(final int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // target and argument are cast inside each branch, so they must match the kind given to
        // the constructor or a ClassCastException follows.
        switch (kind) {
            case 0: {
                Bundle arguments = (Bundle) ((MapArgumentsOwner) argument).arguments.getValue();
                return MapViewModel.Factory.create2((EventHost) target, arguments);
            }
            default: {
                ValueRegistry registry = (ValueRegistry) target;
                return registry.store.lookup(((LookupKey) argument).value);
            }
        }
    }
}
