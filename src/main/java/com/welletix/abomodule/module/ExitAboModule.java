/*
 * Exposes exitAboModule to JavaScript under the name ExitAboModule. It reports success with Unit
 * to the fragment callback manager, then finishes the current Activity if one is attached.
 */
package com.welletix.abomodule.module;

import android.app.Activity;

import com.welletix.abomodule.callback.CallbackManager;
import com.welletix.abomodule.callback.CallbackManagerInjector;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import kotlin.Unit;

public final class ExitAboModule extends ReactContextBaseJavaModule implements CallbackManagerInjector {
    public ExitAboModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public final void exitAboModule() {
        // Captured before the success callback, so the Activity finished is the one that was
        // current when the call arrived. When it is null, success is still reported.
        Activity currentActivity = getCurrentActivity();
        callbackManagerFragment().success(Unit.INSTANCE);
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @Override
    public String getName() {
        return "ExitAboModule";
    }

    /**
     * Calls the same DefaultImpls helper as the interface default, so behaviour is unchanged.
     */
    @Override // com.welletix.abomodule.callback.CallbackManagerInjector
    public CallbackManager<Unit, Unit, Unit> callbackManagerFragment() {
        return CallbackManagerInjector.DefaultImpls.callbackManagerFragment(this);
    }
}
