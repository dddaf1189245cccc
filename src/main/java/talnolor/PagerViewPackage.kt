/*
 * A React Native package that registers pager view managers and no native modules.
 */
package talnolor

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.reactnativepagerview.LEGACY_PagerViewViewManager
import com.reactnativepagerview.PagerViewViewManager

class PagerViewPackage : ReactPackage {
    public override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    public override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // Each call creates new instances of both the current manager and the legacy one, so the
        // two are always registered together.
        return listOf(PagerViewViewManager(), LEGACY_PagerViewViewManager())
    }
}
