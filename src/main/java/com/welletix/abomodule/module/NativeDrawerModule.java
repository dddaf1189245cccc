/*
 * Exposes openDrawer to JavaScript under the name NativeDrawerModule. Each call passes Unit to the
 * action method of the fragment callback manager, leaving drawer handling to that manager.
 */
package com.welletix.abomodule.module;

import com.welletix.abomodule.callback.CallbackManager;
import com.welletix.abomodule.callback.CallbackManagerInjector;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import kotlin.Unit;

public final class NativeDrawerModule extends ReactContextBaseJavaModule implements CallbackManagerInjector {
    public NativeDrawerModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public final void openDrawer() {
        // Calls action, unlike ExitAboModule, which calls success and then finishes the Activity.
        callbackManagerFragment().action(Unit.INSTANCE);
    }

    @Override
    public String getName() {
        return "NativeDrawerModule";
    }

    @Override // com.welletix.abomodule.callback.CallbackManagerInjector
    public CallbackManager<Unit, Unit, Unit> callbackManagerFragment() {
        return CallbackManagerInjector.DefaultImpls.callbackManagerFragment(this);
    }
}
