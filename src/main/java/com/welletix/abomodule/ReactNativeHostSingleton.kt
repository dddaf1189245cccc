/*
 * Lazily builds a single process-wide ReactNativeHost, shared by every caller. getReactNativeHost
 * runs under a lock and initializes SoLoader before constructing the host, so native libraries are
 * set up first. The host has developer support off, uses "index" as the JS main module and the
 * Hermes engine, and registers a fixed list of packages. Later calls return the same host
 * whichever Application they pass.
 */
package com.welletix.abomodule

import android.app.Application
import com.facebook.react.JSEngineResolutionAlgorithm
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import talnolor.ExternalReactPackage1
import talnolor.ExternalReactPackage10
import talnolor.ExternalReactPackage2
import talnolor.ExternalReactPackage3
import talnolor.ExternalReactPackage4
import talnolor.ExternalReactPackage5
import talnolor.ExternalReactPackage6
import talnolor.ExternalReactPackage7
import talnolor.ExternalReactPackage8
import talnolor.ExternalReactPackage9
import com.welletix.abomodule.module.HeadlessTicketPackage
import com.horcrux.svg.SvgPackage
import community.revteltech.nfc.NfcManagerPackage

class ReactNativeHostSingleton {
    companion object {
        /**
         * Stays null until the first call to getReactNativeHost.
         */
        private var reactNativeHost: ReactNativeHost? = null

        private val lock = Any()

        fun getReactNativeHost(
            application: Application
        ): ReactNativeHost {
            // The lock stops two threads from both seeing null, initializing SoLoader twice and
            // creating two hosts.
            synchronized(lock) {
                if (reactNativeHost == null) {
                    // This sits inside the null check, so it runs only when the host is first
                    // created.
                    SoLoader.init(application, OpenSourceMergedSoMapping)

                    reactNativeHost = object : ReactNativeHost(application) {

                        // Returning false turns off React Native developer support for this host.
                        override fun getUseDeveloperSupport(): Boolean {
                            return false
                        }
                        override fun getJSMainModuleName() : String {
                            return "index"
                        }

                        override fun getJSEngineResolutionAlgorithm(): JSEngineResolutionAlgorithm =
                            JSEngineResolutionAlgorithm.HERMES

                        override fun getPackages(): List<ReactPackage> {
                            // A new list is built on each call, and the packages are handed to
                            // React Native in this order.
                            val packages = mutableListOf<ReactPackage>()
                            packages.add(MainReactPackage())
                            packages.add(ExitAboPackage())
                            packages.add(NfcManagerPackage())
                            packages.add(NativeDrawerPackage())
                            packages.add(ExternalReactPackage1())
                            packages.add(ExternalReactPackage2())
                            packages.add(ExternalReactPackage3())
                            packages.add(MobilePlusPackage())
                            packages.add(ExternalReactPackage4())
                            packages.add(ExternalReactPackage5())
                            packages.add(ExternalReactPackage6())
                            packages.add(ExternalReactPackage7())
                            packages.add(ExternalReactPackage8())
                            packages.add(SvgPackage())
                            packages.add(ExternalReactPackage9())
                            packages.add(ExternalReactPackage10())
                            packages.add(HeadlessTicketPackage())
                            return packages;
                        }
                    }
                }

                // This cannot be null here, because the branch above assigns it while the lock is
                // held.
                return reactNativeHost!!
            }


        }
    }
}
