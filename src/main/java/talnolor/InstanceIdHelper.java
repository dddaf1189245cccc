/*
 * Reads an instance ID by reflection from either the Firebase or the Play services instance-ID
 * class, so neither class has to be present at compile time. It also stores a given ID in the
 * device-info shared preferences.
 */
package talnolor;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.learnium.RNDeviceInfo.RNDeviceModule;

import java.lang.reflect.InvocationTargetException;

public final class InstanceIdHelper {
    public final ReactApplicationContext reactContext;

    public InstanceIdHelper(ReactApplicationContext reactApplicationContext) {
        this.reactContext = reactApplicationContext;
    }

    public static String getFirebaseInstanceId() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Throws ClassNotFoundException when the Firebase class is absent at run time; callers
        // must handle each checked reflection exception.
        Object objInvoke = Class.forName("com.google.firebase.iid.FirebaseInstanceId").getDeclaredMethod("getInstance", null)
                .invoke(null, null);
        return (String) objInvoke.getClass().getMethod("getId", null).invoke(objInvoke, null);
    }

    public final String getGmsInstanceId() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Object objInvoke = Class.forName("com.google.android.gms.iid.InstanceID")
                .getDeclaredMethod("getInstance", Context.class).invoke(null, this.reactContext.getApplicationContext());
        return (String) objInvoke.getClass().getMethod("getId", null).invoke(objInvoke, null);
    }

    public final void saveInstanceId(String id) {
        SharedPreferences.Editor editorEdit = RNDeviceModule.getRNDISharedPreferences(this.reactContext).edit();
        editorEdit.putString("instanceId", id);
        // apply writes asynchronously, so the value may not yet be on disk when this method
        // returns.
        editorEdit.apply();
    }
}
