/*
 * React Native package that contributes no view managers and one native module exposing device
 * info. Each call builds a new list and a new module for the given context.
 */
package talnolor;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.learnium.RNDeviceInfo.RNDeviceModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReactPackageProvider implements ReactModulePackage {
    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The shared empty list is immutable, so callers cannot add managers to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNDeviceModule(reactContext));
        return modules;
    }
}
