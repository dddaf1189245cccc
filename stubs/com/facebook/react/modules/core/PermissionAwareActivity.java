// Stand-in for React Native's com.facebook.react.modules.core.PermissionAwareActivity: an activity
// that asks for permissions on behalf of React Native modules and hands the result to a listener.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    boolean shouldShowRequestPermissionRationale(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
