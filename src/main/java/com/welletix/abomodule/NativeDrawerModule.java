/*
 * Lets JavaScript open the host activity's drawer from the start edge. The call does nothing when
 * no activity is attached, and is otherwise posted to the UI thread.
 */
package com.welletix.abomodule;

import android.app.Activity;
import android.view.Gravity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

class NativeDrawerModule extends ReactContextBaseJavaModule {

    public NativeDrawerModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "NativeDrawerModule";
    }

    @ReactMethod
    public void openDrawer() {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Bridge methods do not run on the UI thread, so the drawer is opened there. The activity
        // must implement BasicDrawerInterface, or the cast throws ClassCastException.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BasicDrawerInterface) activity).getDrawerLayout().openDrawer(Gravity.START);
            }
        });
    }
}
