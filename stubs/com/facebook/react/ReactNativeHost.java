// Stand-in for React Native's com.facebook.react.ReactNativeHost: holds the application's one
// React instance manager, built on first use from the packages that the subclass names. No
// JavaScript engine runs behind it.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public abstract boolean getUseDeveloperSupport();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        return null;
    }

    protected abstract List<ReactPackage> getPackages();
}
