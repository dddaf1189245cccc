package talnolor;

import com.facebook.react.bridge.ModuleSpec;

/**
 * Registers the two gesture handler view managers under their React Native names.
 */
public final class GestureHandlerModules implements NoArgFunction {
    @Override
    public final Object invoke() {
        AnchorValue[] modules = new AnchorValue[2];
        // These names must match the JavaScript side exactly.
        modules[0] = new AnchorValue<>("RNGestureHandlerRootView", ModuleSpec.viewManagerSpec(new GestureHandlerRootViewManager()));
        modules[1] = new AnchorValue<>("RNGestureHandlerButton", ModuleSpec.viewManagerSpec(new GestureHandlerButtonViewManager()));
        return MapsKt.mapOf(modules);
    }
}
