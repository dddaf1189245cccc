/*
 * Registers ExitAboModule with React Native as a package that contributes that single native
 * module and no view managers.
 */
package com.welletix.abomodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ExitAboPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // There are no native views to register, so this returns an empty list.
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module bound to the given context and returns it in an immutable
        // one-element list.
        return Collections.singletonList(new ExitAboModule(reactContext));
    }
}
