/*
 * Gives the view manager names of a React instance manager, built once and cached on that manager.
 * A cached set is returned at once; otherwise the current context is read under the context lock
 * and, if it is usable, the names are gathered from the packages under the packages lock and
 * stored. A trace section wraps the whole call.
 */
package talnolor

import android.os.Trace
import com.facebook.react.bridge.ReactApplicationContext
import java.util.Collections
import java.util.HashSet

class ViewManagerNamesProvider(val instanceManagerHolder: InstanceManagerHolder) : MarkerInterface {

    fun getViewManagerNames2(): Collection<String> {
        val instanceManager = instanceManagerHolder.instanceManager
        Trace.beginSection(TraceSections.truncate("ReactInstanceManager.getViewManagerNames"))
        try {
            val cachedNames = instanceManager.viewManagerNames
            // Fast path with no locking: a set stored by an earlier call is reused as is.
            if (cachedNames != null) {
                return cachedNames
            }
            var reactContext: ReactApplicationContext? = null
            synchronized(instanceManager.reactContextLock) {
                reactContext = instanceManager.getCurrentReactContext() as ReactApplicationContext?
                if (reactContext == null || !reactContext!!.hasActiveReactInstance()) {
                    ReactLog.warn("ReactNative", "Calling getViewManagerNames without active context")
                    // The empty list is not cached, so a later call made with an active context
                    // still builds the set.
                    return Collections.emptyList()
                }
            }
            synchronized(instanceManager.packages) {
                // Checked again under the packages lock, because another thread may have built and
                // stored the set after the fast path.
                if (instanceManager.viewManagerNames == null) {
                    val hashSet = HashSet<String>()
                    for (next: ReactPackage in instanceManager.packages) {
                        val Section3 = DebugDump.section("ReactInstanceManager.getViewManagerName")
                        Section3.addValue(next.javaClass.getSimpleName(), "Package")
                        Section3.print()
                        // Only on-demand packages add names; the HashSet drops names given by more
                        // than one package, and a null result adds nothing.
                        if (next is ViewManagerOnDemandReactPackage) {
                            val viewManagerNames =
                                (next as ViewManagerOnDemandReactPackage).getViewManagerNames(
                                    reactContext!!)
                            if (viewManagerNames != null) {
                                hashSet.addAll(viewManagerNames)
                            }
                        } else {
                            ReactLog.warnFormat(
                                "ReactNative",
                                "Package %s is not a ViewManagerOnDemandReactPackage, view managers will not be loaded",
                                next.javaClass.getSimpleName()
                            )
                        }
                        Trace.endSection()
                    }
                    instanceManager.viewManagerNames = hashSet
                }
                return instanceManager.viewManagerNames!!
            }
        } finally {
            Trace.endSection()
        }
    }
}
