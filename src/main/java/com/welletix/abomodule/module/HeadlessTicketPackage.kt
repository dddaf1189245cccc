/*
 * Registers HeadlessTicketModule with React Native: createNativeModules returns a new module for
 * the given context, and no view managers are provided.
 */
package com.welletix.abomodule.module

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class HeadlessTicketPackage : ReactPackage {

    /**
     * Returns null for any name and context.
     */
    fun getModule(
        name: String,
        reactContext: ReactApplicationContext
    ): NativeModule? = null

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(HeadlessTicketModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        mutableListOf()
}
