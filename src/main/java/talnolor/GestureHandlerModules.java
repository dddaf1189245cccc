/*
 * Returns a map from the two React Native gesture-handler view names to view-manager specs, each
 * built around a newly created manager instance.
 */
package talnolor;

import com.facebook.react.bridge.ModuleSpec;
import kotlin.Pair;

public final class GestureHandlerModules implements NoArgFunction {
    @Override
    public final Object invoke() {
        Pair[] modules = new Pair[2];
        modules[0] = new Pair<>("RNGestureHandlerRootView", ModuleSpec.viewManagerSpec(new GestureHandlerRootViewManager()));
        modules[1] = new Pair<>("RNGestureHandlerButton", ModuleSpec.viewManagerSpec(new GestureHandlerButtonViewManager()));
        return MapsKt.mapOf(modules);
    }
}
