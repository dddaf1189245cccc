/*
 * Implements ReactNativeService on the shared host's ReactInstanceManager.
 * initializeReactInstanceManager must run first; before it, createReactContext does nothing.
 * reactContext throws until a context exists, so check isReactNativeContextInitialized first.
 */
package com.welletix.abomodule

import android.app.Application
import android.content.Context
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil

internal class ReactNativeServiceImpl : ReactNativeService {

    private var reactInstanceManager: ReactInstanceManager? = null

    override fun createReactContext() {
        // Context creation is started on the UI thread.
        UiThreadUtil.runOnUiThread {
            reactInstanceManager?.createReactContextInBackground()
        }
    }

    private fun reactNativeHost(context: Context): ReactNativeHost =
        ReactNativeHostSingleton.getReactNativeHost(context.applicationContext as Application)

    override fun initializeReactInstanceManager(context: Context) {

        if (!isReactNativeContextInitialized()) {

            reactInstanceManager = reactNativeHost(context).reactInstanceManager
        }

    }

    override fun isReactNativeContextInitialized() = reactInstanceManager?.currentReactContext != null

    override fun reactContext(): ReactContext = reactInstanceManager?.currentReactContext!!

}
