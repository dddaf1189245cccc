/*
 * Computes nav bar visibility from a map of Booleans in a value holder. An empty map returns the
 * last stored visibility. Otherwise it ANDs every entry, stores the result in
 * NavBarComposables.sNavBarVisible and returns it.
 */
package talnolor;

import java.util.Iterator;
import java.util.Map;

public final class StateFlowValue implements NoArgFunction {
    public final MutableValueHolder stateFlow;

    public StateFlowValue(MutableValueHolder valueHolder) {
        this.stateFlow = valueHolder;
    }

    @Override
    public final Object invoke() {
        boolean allVisible;
        ValueHolder2 state = this.stateFlow;
        // An empty map leaves the shared flag untouched, so the previous answer persists.
        if (((Map) state.getValue()).isEmpty()) {
            return Boolean.valueOf(NavBarComposables.sNavBarVisible);
        }
        Map values = (Map) state.getValue();
        // visible only when every entry is true
        allVisible = true;
        if (!values.isEmpty()) {
            Iterator it = values.entrySet().iterator();
            while (it.hasNext()) {
                // Each value is cast and unboxed, so it must be a non-null Boolean. For {a=true,
                // b=false} the loop stops at the false entry and yields false.
                if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    allVisible = false;
                    break;
                }
            }
        }
        NavBarComposables.sNavBarVisible = allVisible;
        return allVisible;
    }
}
