/*
 * A React Native package for the safe-area library that supplies two view managers and one native
 * module. `getModule` creates the module only when asked for the literal name
 * "RNCSafeAreaContext". `getReactModuleInfoProvider` builds the module's info from its
 * NativeModuleAnnotation.
 */
package talnolor

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.uimanager.ViewManager
import com.th3rdwave.safeareacontext.SafeAreaContextModule
import com.th3rdwave.safeareacontext.SafeAreaProviderManager
import com.th3rdwave.safeareacontext.SafeAreaViewManager

import java.util.HashMap

class SafeAreaPackage : ReactPackageBase() {
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(
            SafeAreaProviderManager(),
            SafeAreaViewManager()
        )
    
    /**
     * React looks up modules by the names reported in the info map, so the annotation's name must
     * equal this literal for a module to be returned. Every other name yields null.
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = when (name) {
        "RNCSafeAreaContext" ->
            SafeAreaContextModule(reactContext)
        
        else -> null
    }
    
    override fun getReactModuleInfoProvider() = MapSupplier(
        NativeModuleAnnotation::class.java.let {
            // A new map is built, and the annotation is read again, on each call.
            HashMap<String, ReactModuleInfo>().apply {
                SafeAreaContextModule::class.java.let { moduleClass ->
                    val moduleAnnotation = moduleClass.getAnnotation(it)
                    
                    // If the module class has no annotation, the map stays empty and no module
                    // info is reported.
                    if (moduleAnnotation != null) {
                        moduleAnnotation.run {
                            // The annotation's name is used as the key, and the info records the
                            // class's full name. The eager-init and C++ flags are copied from the
                            // annotation, while the other two flags are fixed at true and false.
                            put(
                                name,
                                ReactModuleInfo(
                                    name,
                                    moduleClass.name,
                                    true,
                                    needsEagerInit,
                                    isCxxModule,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        }
    )
}
