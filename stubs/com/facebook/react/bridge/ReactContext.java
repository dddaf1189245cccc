// Stand-in for React Native's com.facebook.react.bridge.ReactContext: the Android context of a
// React instance, which knows the activity that currently shows it. No JavaScript engine runs
// behind it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public class ReactContext extends ContextWrapper {
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        currentActivity = null;
    }
}
