/*
 * Starts a React Native headless task from a Bundle, first bringing up the React context if
 * needed. When the context is already initialized, the task starts at once. Otherwise a one-shot
 * listener is registered with HeadlessTaskManager, and createReactContext is called. The listener
 * starts the task on the next dispatch and then removes itself. The task start is always posted to
 * the UI thread.
 */
package com.welletix.abomodule.headlesstask

import android.content.Context
import android.os.Bundle
import com.welletix.abomodule.ReactNativeService
import com.welletix.abomodule.ReactNativeServiceImpl
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import talnolor.ReactTaskRunner
import talnolor.TaskConfig
import talnolor.TaskOptions

open class HeadlessTaskStarter : HeadlessTaskInjector {
    private var reactNativeService: ReactNativeService = ReactNativeServiceImpl()

    open fun startTask(context: Context, taskBundle: Bundle) {
        reactNativeService.initializeReactInstanceManager(context)
        if (reactNativeService.isReactNativeContextInitialized()) {
            invokeStartTask(reactNativeService.reactContext(), taskBundle, null)
        } else {
            // Registering before createReactContext means a dispatch that follows context creation
            // finds this listener already in place.
            addEventListener(object : HeadlessTaskRegisteredEvent {
                override fun onHeadlessTaskRegistered() {
                    invokeStartTask(
                        reactNativeService.reactContext(),
                        taskBundle,
                        this
                    )
                }
            })
            reactNativeService.createReactContext()
        }
    }

    private fun invokeStartTask(reactContext: ReactContext, taskBundle: Bundle, event: HeadlessTaskRegisteredEvent?) {
        try {
            @Suppress("UNUSED_VARIABLE")
            val action = taskBundle.getString("ACTION")
            val taskConfig = getTaskConfig(taskBundle)
            val reactTaskRunner = ReactTaskRunner.getInstance(reactContext)
            val reactTaskRunnerRaw = (reactTaskRunner as Object)
            UiThreadUtil.runOnUiThread {
                // Locking on the runner makes incrementing lastTaskId and starting the task one
                // step, so two starts on the same runner cannot interleave.
                synchronized (reactTaskRunnerRaw) {
                    reactTaskRunner.startTask(taskConfig, reactTaskRunner.lastTaskId.incrementAndGet())
                }
            }
        } catch (e: Exception) {
            // Catch any unexpected crashes during headless task invocation
            android.util.Log.w("AboLib", "Prevented crash in invokeStartTask: ${e.message}")
        } finally {
            // Runs even when building the config throws, so a one-shot listener is removed after
            // its first run.
            event?.let {
                removeEventListener(it)
            }
        }
    }

    private fun getTaskConfig(bundle: Bundle): TaskConfig {
        return TaskConfig(Arguments.fromBundle(bundle), TaskOptions.DEFAULT)
    }
}
