package com.welletix.abomodule.module

import android.view.View

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import talnolor.NativePackage
import talnolor.ShadowNode

/**
 * Registers only HeadlessTicketModule and no view managers.
 */
class HeadlessTicketPackage : NativePackage {

    /**
     * Always returns null.
     */
    fun getModule(
        name: String,
        reactContext: ReactApplicationContext
    ): NativeModule? = null

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(HeadlessTicketModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ShadowNode<*>>> =
        mutableListOf()
}
