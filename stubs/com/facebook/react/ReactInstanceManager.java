// Stand-in for React Native's com.facebook.react.ReactInstanceManager: creates the React context
// (with the native modules of its packages) and forwards the host activity's events to it. There
// is no JavaScript engine, so no script loads and no JavaScript handles back presses: those go to
// the current activity's default handling (it finishes).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private volatile ReactContext currentReactContext;
    private WeakReference<Activity> currentActivity;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        this.applicationContext = applicationContext;
        this.packages = new ArrayList<>(packages);
    }

    public void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(applicationContext);
        for (ReactPackage reactPackage : packages) {
            nativeModules.addAll(reactPackage.createNativeModules(context));
        }
        Activity activity = currentActivity == null ? null : currentActivity.get();
        if (activity != null) {
            context.onHostResume(activity);
        }
        currentReactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        // No JavaScript runs, so nothing is told of the pause.
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity == null || currentActivity.get() != activity) {
            return;
        }
        currentActivity = null;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    public void onBackPressed() {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        if (activity != null) {
            activity.finish();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // No JavaScript module waits for activity results.
    }

    public void onNewIntent(Intent intent) {
        // No JavaScript module listens for new intents.
    }
}
