/*
 * Hosts a React Native component inside a fragment. A Builder packs the component name and launch
 * options into the arguments, and the getters read them back. Lifecycle callbacks and the
 * forwarding methods hand host events to the React instance manager, looked up from
 * ReactNativeHostSingleton through the attached activity's application. While the fragment has no
 * activity, that lookup yields null and the call is skipped.
 */
package com.welletix.abomodule

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.facebook.react.ReactInstanceManager

/**
 * Shows one React Native component of the subscription module. The component name and its launch
 * options travel in the fragment's arguments; activity events go to the module's React instance.
 */
class AboReactFragment : Fragment() {

    val componentName: String?
        get() = arguments?.getString(ARG_COMPONENT_NAME)

    val launchOptions: Bundle?
        get() = arguments?.getBundle(ARG_LAUNCH_OPTIONS)

    /**
     * This is looked up again on each access rather than stored, so it is null before attach and
     * after detach.
     */
    private val reactInstanceManager: ReactInstanceManager?
        get() = activity?.let {
            ReactNativeHostSingleton.getReactNativeHost(it.application as Application).reactInstanceManager
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onResume() {
        super.onResume()
        reactInstanceManager?.onHostResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        reactInstanceManager?.onHostPause(requireActivity())
    }

    /**
     * This uses activity instead of requireActivity, so an already detached fragment skips the
     * call instead of throwing.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.let { reactInstanceManager?.onHostDestroy(it) }
    }

    /**
     * The host activity must call these itself, since they are plain methods and not fragment
     * overrides.
     */
    fun onBackPressed() {
        reactInstanceManager?.onBackPressed()
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        reactInstanceManager?.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun passIntent(intent: Intent) {
        reactInstanceManager?.onNewIntent(intent)
    }

    class Builder {
        private var componentName: String? = null
        private var launchOptions: Bundle? = null

        fun setComponentName(componentName: String): Builder {
            this.componentName = componentName
            return this
        }

        fun setLaunchOptions(launchOptions: Bundle): Builder {
            this.launchOptions = launchOptions
            return this
        }

        /**
         * Unset builder fields are stored as null, so componentName and launchOptions then read
         * back as null.
         */
        fun build(): AboReactFragment {
            val fragment = AboReactFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_COMPONENT_NAME, componentName)
                putBundle(ARG_LAUNCH_OPTIONS, launchOptions)
            }
            return fragment
        }
    }

    companion object {
        private const val ARG_COMPONENT_NAME = "arg_component_name"
        private const val ARG_LAUNCH_OPTIONS = "arg_launch_options"
    }
}
