// Stand-in for React Native's com.facebook.react.soloader.OpenSourceMergedSoMapping, the map of
// merged native libraries that SoLoader.init takes. No React Native library is merged here, so
// each library keeps its own name and has no JNI_OnLoad to call.
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping {
    override fun mapLibName(input: String): String = input

    override fun invokeJniOnload(libraryName: String) {
    }
}
