/*
 * Exposes one React Native method to JavaScript, exitAboModule, which finishes whichever activity
 * the React context currently reports.
 */
package com.welletix.abomodule;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ExitAboModule extends ReactContextBaseJavaModule {

    public ExitAboModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact name, so renaming it breaks callers.
        return "ExitAboModule";
    }

    @ReactMethod
    public void exitAboModule() {
        Activity activity = getCurrentActivity();
        // When no activity is attached, the call does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
