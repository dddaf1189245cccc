/*
 * Registers MobilePlusModule with React Native. Each createNativeModules call builds a new module
 * bound to the given context, and the package supplies no view managers.
 */
package com.welletix.abomodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class MobilePlusPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Collections.singletonList is immutable.
        return Collections.<NativeModule>singletonList(new MobilePlusModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
