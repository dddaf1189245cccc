/*
 * Hosts a React Native app inside an Android activity and relays the activity's lifecycle, back
 * presses, key events, new intents, activity results and permission results to the React host.
 * Subclasses call buildReactInstanceManager in their onCreate, store the result in
 * reactInstanceManager, create reactRootView and start it with the bundle from getInitialProps;
 * the forwarding methods then read those two fields. The host loads the JS bundle from the app's
 * assets with developer support off, registers the native packages, and starts resumed and bound
 * to this activity. Permission requests keep one pending listener until that listener reports the
 * result handled.
 */
package com.welletix.abomodule;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welletix.abomodule.module.ExitAboPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.horcrux.svg.SvgPackage;
import com.velrezo.ivpusic.imagepicker.PickerPackage;

import community.revteltech.nfc.NfcManagerPackage;

import haf.AsyncStoragePackage;
import haf.BaseActivity;
import haf.ClipboardPackage;
import haf.DefaultHardwareBackBtnHandler;
import haf.DeviceInfoPackage;
import haf.GestureHandlerPackage;
import haf.InstanceManagerAwarePackage;
import haf.LocalizePackage;
import haf.MainPackage;
import haf.NetInfoPackage;
import haf.PermissionAwareActivity;
import haf.PermissionListener;
import haf.ReactInstanceManager;
import haf.ReactInstanceManagerBuilder;
import haf.SafeAreaContextPackage;
import haf.ScreensPackage;
import haf.VectorIconsPackage;
import haf.WebViewPackage;

public abstract class AboActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Created and started by the subclass in onCreate, and unmounted in onDestroy.
     */
    protected ReactRootView reactRootView;
    /**
     * Assigned by subclasses from buildReactInstanceManager and null until then, which is why most
     * callbacks check it first.
     */
    protected ReactInstanceManager reactInstanceManager;
    /**
     * Holds a single listener: a new request replaces any pending one, and it is cleared once it
     * reports the result handled.
     */
    private PermissionListener permissionListener;

    private void registerPermissionListener(final PermissionListener listener) {
        permissionListener = listener;
    }

    public ReactInstanceManager buildReactInstanceManager() {
        ReactInstanceManagerBuilder builder = new ReactInstanceManagerBuilder();
        builder.application = getApplication();
        // The script comes from the packaged assets; with no main module path and developer
        // support off, this bundle file is the script source.
        builder.jsBundleFile = "assets://" + "index.android.bundle";
        builder.jsMainModulePath = null;
        builder.addPackage(new MainPackage());
        builder.addPackage(new ExitAboPackage());
        builder.addPackage(new NativeDrawerPackage());
        builder.addPackage(new NfcManagerPackage());
        builder.addPackage(new PickerPackage());
        builder.addPackage(new AsyncStoragePackage());
        builder.addPackage(new DeviceInfoPackage());
        builder.addPackage(new WebViewPackage());
        builder.addPackage(new TicketPackage());
        builder.addPackage(new MobilePlusPackage());
        builder.addPackage(new GestureHandlerPackage());
        // The anonymous package reads the reactInstanceManager field at call time rather than
        // capturing the builder's result, so it returns the manager once the subclass has assigned
        // it, and null if asked before that.
        builder.addPackage(new InstanceManagerAwarePackage() {
            @Override
            public ReactInstanceManager getReactInstanceManager(ReactApplicationContext reactContext) {
                return reactInstanceManager;
            }
        });
        builder.addPackage(new SafeAreaContextPackage());
        builder.addPackage(new ScreensPackage());
        builder.addPackage(new NetInfoPackage());
        builder.addPackage(new LocalizePackage());
        builder.addPackage(new SvgPackage());
        builder.addPackage(new ClipboardPackage());
        builder.addPackage(new VectorIconsPackage());
        builder.useDeveloperSupport = false;
        builder.currentActivity = this;
        // The host begins as resumed instead of waiting for a first onHostResume call.
        builder.initialLifecycleState = LifecycleState.RESUMED;
        return builder.build();
    }

    /**
     * Copies exactly five string extras from the launch intent into a fresh bundle that becomes
     * the React app's initial props; a missing key comes through as null, and other extras such as
     * ACTION are not passed on.
     */
    public Bundle getInitialProps() {
        Bundle bundle = getIntent().getExtras();

        String stage = bundle.getString("STAGE");
        String variant = bundle.getString("VARIANT");
        String abonummer = bundle.getString("ABONUMMER");
        String nachname = bundle.getString("NACHNAME");
        String ts = bundle.getString("TS");

        Bundle props = new Bundle();
        props.putString("STAGE", stage);
        props.putString("VARIANT", variant);
        props.putString("ABONUMMER", abonummer);
        props.putString("NACHNAME", nachname);
        props.putString("TS", ts);

        return props;
    }

    /**
     * Runs when the React side leaves a back press unhandled. It calls the base class directly,
     * because calling this class's onBackPressed would hand the press to React again.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Results reach React only once its context exists; before that they are dropped, and the base
     * class is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            reactContext.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * The React host gets the first chance at the back press; onHostResume(this, this) makes this
     * activity the fallback handler. Without a host, the base class handles the press directly.
     */
    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passes null instead of savedInstanceState, so the base class restores no saved state;
     * subclasses build the React host after this returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tear down the React host only while it is still bound to this activity
        if (reactInstanceManager != null && this == reactInstanceManager.currentActivity) {
            UiThreadUtil.assertOnUiThread();
            if (reactInstanceManager.useDeveloperSupport) {
                reactInstanceManager.devSupportManager.disableDevSupport();
            }
            // Returning the host to its pre-create state and clearing its activity drops its
            // reference to this finished activity.
            reactInstanceManager.moveToBeforeCreateLifecycleState();
            reactInstanceManager.currentActivity = null;
        }

        // The root view is unmounted even when the host is already bound to a different activity.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }

    }

    /**
     * The menu key is consumed whenever a host exists and opens the developer options dialog; any
     * other key goes to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            UiThreadUtil.assertOnUiThread();
            reactInstanceManager.devSupportManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The base class handles the intent first, then the React host receives it.
        reactInstanceManager.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing and resuming the host keeps React's lifecycle state in step with the activity's.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener's return value decides whether it stays registered: true marks the request
        // finished and clears it, and false keeps it for later results.
        if (permissionListener != null &&
                permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }

    }

    /**
     * Stores the listener, then calls the platform Activity.requestPermissions, which is available
     * from API 23 as the annotation marks; the outcome arrives in onRequestPermissionsResult.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(final String[] permissions, final int requestCode, final PermissionListener listener) {
        registerPermissionListener(listener);
        requestPermissions(permissions, requestCode);
    }

}
