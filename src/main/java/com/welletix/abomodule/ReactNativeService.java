/*
 * Declares setting up the React Native instance manager and context, checking whether it is
 * initialized, and returning the ReactContext.
 */
package com.welletix.abomodule;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public interface ReactNativeService {
    void createReactContext();

    void initializeReactInstanceManager(Context context);

    boolean isReactNativeContextInitialized();

    ReactContext reactContext();
}
