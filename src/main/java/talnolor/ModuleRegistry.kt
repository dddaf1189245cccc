/*
 * Holds a React bridge context and an initially empty mutable map of ModuleHolder entries keyed by
 * String.
 */
package talnolor

import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ModuleHolder
import java.util.HashMap

class ModuleRegistry(reactApplicationContext: BridgeReactContext) {
    val reactContext: BridgeReactContext = reactApplicationContext
    val modules: HashMap<String, ModuleHolder> = HashMap()
}
