/*
 * Supplies NativeDrawerModule as the only native module and no view managers. The class is
 * package-private, so only code in com.welletix.abomodule can construct it, despite the public
 * constructor.
 */
package com.welletix.abomodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

class NativeDrawerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new NativeDrawerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    public NativeDrawerPackage() {}
}
